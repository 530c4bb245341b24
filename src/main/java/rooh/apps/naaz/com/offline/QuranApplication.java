package rooh.apps.naaz.com.offline;

import android.app.Application;

import com.solraNia.AdViewPool;

import consent.ConsentHelper;

/**
 * Registers the trackers that the banner pool, the interstitial holder and the interstitial
 * scheduler follow, and switches them on.
 */
public class QuranApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdViewPool.ForegroundTracker foregroundTracker = new AdViewPool.ForegroundTracker(this);
        registerActivityLifecycleCallbacks(foregroundTracker);
        // The banner pool is filled only while consent allows ads.
        if (ConsentHelper.getInstance(this).canShowAds()) {
            foregroundTracker.enable();
        }

        InterstitialAdHolder.ResumeTracker resumeTracker = new InterstitialAdHolder.ResumeTracker();
        resumeTracker.enableShow();
        registerActivityLifecycleCallbacks(resumeTracker);

        InterstitialAdScheduler.InterstitialLifecycleTracker lifecycleTracker =
                new InterstitialAdScheduler.InterstitialLifecycleTracker();
        lifecycleTracker.enableAutoShow();
        registerActivityLifecycleCallbacks(lifecycleTracker);
    }
}

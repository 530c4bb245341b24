/*
 * Keeps one process-wide interstitial ad. Creating the holder starts a load, and a failed load or
 * a failed show starts another. Callers get the holder through getInstance and call showAd. If an
 * ad is ready and consent allows, it is shown at once; otherwise showWhenLoaded is set, so the
 * load callback shows the next ad if it arrives while QuranActivity reports the screen resumed.
 * Each show, dismiss or failure clears the stored ad, so a shown ad is not shown again.
 * ResumeTracker counts started activities, clears the singleton when none remain, and flips
 * QuranActivity's resumed flag.
 */
package rooh.apps.naaz.com.offline;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import consent.ConsentHelper;

import rooh.apps.quran.mishary.yaseen.one.R;

public final class InterstitialAdHolder {

    /**
     * Guards only the lazy creation in getInstance.
     */
    private static final Object instanceLock = new Object();
    private static InterstitialAdHolder instance;
    /**
     * Set by showAd when no ad was ready or consent was refused, and read when the next load
     * completes.
     */
    private boolean showWhenLoaded;
    private InterstitialAd interstitialAd;
    /**
     * Used as the context for loads and as the host for show; showAd replaces it, and dismissal or
     * release sets it to null.
     */
    private Activity activity;

    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitial) {
            interstitialAd = interstitial;
            // The content callback is attached before any show, so later show, dismiss and failure
            // events reset this holder's state.
            interstitialAd.setFullScreenContentCallback(fullScreenCallback);

            if(QuranActivity.isScreenResumed()){
                // An auto-show needs all three checks: the resumed screen, a pending request from
                // showAd, and consent for the stored activity.
                if (showWhenLoaded && ConsentHelper.canShowAds(activity)) {
                    interstitialAd.show(activity);
                }
            }

        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            interstitialAd = null;
            // Retries at once with the stored activity; if that activity is null, getString throws
            // inside loadAd, the exception is swallowed, and the retry chain stops.
            loadAd(activity, loadCallback);
        }
    };

    private InterstitialAdHolder(Activity activity) {
        this.activity = activity;
        // Loading starts at construction, so an ad may already be ready by the first showAd.
        loadAd(activity, loadCallback);
    }

    /**
     * Drops the singleton and its ad but not its activity; the next getInstance builds a new
     * holder, which starts a new load.
     */
    public static void clearInstance() {
        try {
            if (instance != null) {
                instance.interstitialAd = null;
                instance = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the first call's activity is kept; later calls ignore the argument until showAd
     * replaces it.
     */
    public static InterstitialAdHolder getInstance(Activity activity) {
        synchronized (instanceLock) {
            if (instance == null)
                instance = new InterstitialAdHolder(activity);
        }
        return instance;
    }

    /**
     * Static, so it reads no holder state. The request carries an empty AdMob extras bundle and
     * the unit id from resources. Any exception is swallowed, so a request that fails to start
     * produces no callback.
     */
    private static void loadAd(final Context context, InterstitialAdLoadCallback callback) {
        try {
            Bundle extras = new Bundle();
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            InterstitialAd.load(context, context.getString(R.string.interstitialAdUnitId), adRequest, callback);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the shared instance and this holder's activity; any exception, such as when instance
     * is already null, is swallowed.
     */
    public void release() {
        try {
            instance.interstitialAd = null;
            instance = null;
            activity = null;
        } catch (Exception e) {
        }
    }


    private final FullScreenContentCallback fullScreenCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    // Dismissal leaves the holder without an ad or activity and starts no new load
                    // here.
                    activity = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    interstitialAd = null;
                    // After a failed show, a fresh load begins with the same activity.
                    loadAd(activity, loadCallback);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad appears, so a later showAd cannot show this ad a
                    // second time.
                    interstitialAd = null;
                }
            };

    public void showAd(Activity activity) {
        this.activity = activity;
        if (instance.interstitialAd != null) {
            if (ConsentHelper.canShowAds(activity)) {
                instance.interstitialAd.show(activity);
                return;
            }
        }
        // Reached when no ad is loaded or consent is refused; the next successful load then tries
        // to show.
        showWhenLoaded = true;
    }

    public static class ResumeTracker implements Application.ActivityLifecycleCallbacks {
        private int startedCount = 0;
        private boolean pendingShow;


        public void enableShow() {
            this.pendingShow = true;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts started activities across the app, so the count reaches zero only when none
            // is visible.
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            QuranActivity.resumed = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            QuranActivity.resumed = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                // The last visible activity stopped, so the holder is dropped and a fresh one
                // loads on the next getInstance.
                InterstitialAdHolder.clearInstance();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

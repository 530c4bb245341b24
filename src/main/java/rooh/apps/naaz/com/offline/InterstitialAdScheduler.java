/*
 * Runs a timed interstitial cycle while any app activity is in the foreground.
 * InterstitialLifecycleTracker starts the cycle when the first activity starts, if auto-show was
 * enabled, and stops it when the last one stops. The cycle runs reloadAd three minutes later. Each
 * run loads an ad with the current activity and schedules itself again, and the load callback
 * shows the ad at once if an activity is still visible and consent allows. All scheduler state is
 * static, and a non-null handler marks a running cycle.
 */
package rooh.apps.naaz.com.offline;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import consent.ConsentHelper;

import rooh.apps.quran.mishary.yaseen.one.R;

public class InterstitialAdScheduler {

    /**
     * Non-null only between startAdCycle and stopTimer; it stops startAdCycle from starting a
     * second cycle.
     */
    private static Handler handler;
    private static Runnable reloadTask;
    private static InterstitialAdLoadCallback loadCallback;


    public static void startAdCycle(final InterstitialLifecycleTracker tracker) {
        if (handler  != null) {
            return;
        }
        // new Handler() binds to the calling thread's Looper; here that is the thread delivering
        // lifecycle callbacks.
        handler = new Handler();
        // A new callback is built for each cycle and shared by every load in it; it captures the
        // tracker to find the current activity.
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                try {
                    // Show the ad right away while an activity of the app is visible
                    if (InterstitialLifecycleTracker.isVisible && tracker.currentActivity != null && ConsentHelper.canShowAds(tracker.currentActivity) ) {
                        ad.show(tracker.currentActivity);
                    }
                } catch (Exception e) {
                }
            }

            // Failures are ignored; the next attempt comes at the next timer tick.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        // Schedule the ad reloading task
        try {
            reloadTask = () -> reloadAd(tracker);
            // 3 * 60 * 1000 = 180000 ms, so the first load happens three minutes after the app
            // comes to the foreground.
            handler.postDelayed(reloadTask, 3 * 60 * 1000); // Start the task after 3 minutes
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending run and clears handler and task, so a later startAdCycle can begin a new
     * cycle; a null handler throws and the exception is swallowed.
     */
    private static void stopTimer() {
        try {
            handler.removeCallbacks(reloadTask);
            handler = null;
            reloadTask = null;
        } catch (Exception ignored) {
        }
    }


    private static void reloadAd(InterstitialLifecycleTracker tracker) {
        try {
            // The next run is scheduled only while visible, so the chain ends when the app leaves
            // the foreground.
            if (InterstitialLifecycleTracker.isVisible && tracker.currentActivity != null) {
                loadInterstitial(tracker.currentActivity);
                // The next run is still scheduled if the load fails, because loadInterstitial
                // swallows its own exceptions.
                handler.postDelayed(reloadTask, 3 * 60 * 1000); // Schedule the next load
            }
        } catch (Exception ignored) {
        }
    }

    private static void loadInterstitial(Context context) {
        try {
            Bundle extras = new Bundle();
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            InterstitialAd.load(context, context.getString(R.string.interstitialAdUnitId), adRequest,loadCallback );
        } catch (Exception e) {
        }
    }


    public static class InterstitialLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        private int startedCount = 0;
        /**
         * Updated on every start, so it holds the most recently started activity.
         */
        public Activity currentActivity;
        /**
         * Static, so it is shared by every tracker and read directly by the scheduler.
         */
        public static boolean isVisible;
        /**
         * enableAutoShow must run before the first activity starts, or the cycle does not begin at
         * that start.
         */
        private boolean autoShowEnabled;


        public void enableAutoShow() {
            this.autoShowEnabled = true;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
            // Checked before the increment, so the cycle starts only when the app moves from no
            // started activities to one.
            if (startedCount == 0 && this.autoShowEnabled) {
                startAdCycle(this);
            }
            isVisible = true;
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                // Both steps happen only when the last started activity stops, so switching
                // between activities keeps the timer running.
                isVisible = false;
                stopTimer();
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

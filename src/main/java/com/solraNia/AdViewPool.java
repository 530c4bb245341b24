/*
 * Keeps one preloaded ad view of each kind waiting, so a screen can show an ad that has already
 * started loading. Each obtain call hands out the queued view and at once queues a newly created,
 * loading replacement, so each pool holds one entry after the call. ensurePools builds both queues
 * on first use or after releaseAll has cleared them. The nested ForegroundTracker drives the
 * shared static queues from activity callbacks: it resumes them when the app comes to the
 * foreground, pauses them when it leaves, and destroys them when the last activity is destroyed.
 */
package com.solraNia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import consent.AdStrings;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdViewPool {

    /**
     * Static, so every activity in the process shares it; null until ensurePools runs, and set
     * back to null only when destroyPools finds it non-empty.
     */
    private static Queue<AdView> bannerPool;
    private static Queue<AdView> mediumRectanglePool;

    static void releaseAll() { destroyPools(); }

    /**
     * Each pooled view is destroyed before its queue is dropped so the ad views free their
     * resources; an empty queue is left as it is. An exception from destroy ends the loop early
     * but is swallowed, so callers never see it.
     */
    private static void destroyPools() {
        try {
            if (bannerPool != null && !bannerPool.isEmpty()) {
                for (AdView item : bannerPool) item.destroy();
                bannerPool.clear(); bannerPool = null;
            }
            if (mediumRectanglePool != null && !mediumRectanglePool.isEmpty()) {
                for (AdView item : mediumRectanglePool ) item.destroy();
                mediumRectanglePool.clear(); mediumRectanglePool = null;
            }
        } catch (Exception ignored) { }
    }

    private static AdSize adaptiveBannerSize(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        // The adaptive size API takes a width in dp, so the pixel width is divided by density; for
        // example 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (m.widthPixels / m.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static AdView obtainBanner(@NonNull Context context) {
        ensurePools(context);
        // Returns the view queued earlier, which has had time to load, and only then creates its
        // replacement; on the very first call ensurePools has only just created the returned view.
        AdView fetched = bannerPool.poll();
        bannerPool.add(createBanner(context));
        return fetched;
    }

    public static AdView obtainMediumRectangle(@NonNull Context context) {
        ensurePools(context);
        AdView fetched = mediumRectanglePool.poll();
        mediumRectanglePool.add(createMediumRectangle(context));
        return fetched;
    }

    /**
     * Repeats the width computation of adaptiveBannerSize, so the height matches the view
     * createBanner builds, then converts that dp height to pixels for the container; for example
     * 50 dp at density 3 gives 150 px.
     */
    public static int bannerHeightPx(@NonNull Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int adWidth = (int) (m.widthPixels / m.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, adSize.getHeight(), context.getResources().getDisplayMetrics());
    }

    /**
     * Scales the fixed medium rectangle size by the screen density; at density 2 the 300 by 250 dp
     * rectangle becomes 600 by 500 px.
     */
    public static PixelSize mediumRectangleSizePx(@NonNull Context context) {
        PixelSize size = new PixelSize();
        AdSize adSize = AdSize.MEDIUM_RECTANGLE; // dimensions in dp, converted to pixels below
        size.heightPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.getHeight(), context.getResources().getDisplayMetrics());
        size.widthPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adSize.getWidth(), context.getResources().getDisplayMetrics());
        return size;
    }

    public static class PixelSize {
        public int heightPx;
        public int widthPx;
    }

    /**
     * Returns early only when the banner queue is non-empty; otherwise both queues are replaced by
     * new ones holding one fresh view each, so an existing medium-rectangle queue is rebuilt as
     * well.
     */
    public static void ensurePools(@NonNull Context context) {
        if (bannerPool != null && !bannerPool.isEmpty()) return;
        (bannerPool = new LinkedBlockingQueue<>()).add(createBanner(context));
        (mediumRectanglePool = new LinkedBlockingQueue<>()).add(createMediumRectangle(context));
    }

    private static AdView createBanner(@NonNull Context context) {
        // Pooled views are built on the application context because they outlive the activity that
        // asked for them; blocking descendant focus keeps the ad from taking keyboard focus.
        AdView adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId(context.getString(AdStrings.adUnitId));
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adView.setAdSize(adaptiveBannerSize(context));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    private static AdView createMediumRectangle(@NonNull Context context) {
        AdView adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId(context.getString(AdStrings.adUnitId));
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Acts only on views still waiting in the queues; views already handed out are paused and
     * resumed by their own BannerAdManager.
     */
    private static void pauseAll() {
        try {
            if (bannerPool != null && !bannerPool.isEmpty()) {
                for (AdView item : bannerPool) item.pause();
            }
            if (mediumRectanglePool != null && !mediumRectanglePool.isEmpty()) {
                for (AdView item : mediumRectanglePool) item.pause();
            }
        } catch (Exception ignored) { }
    }

    private static void resumeAll() {
        try {
            if (bannerPool != null && !bannerPool.isEmpty()) {
                for (AdView item : bannerPool) item.resume();
            }
            if (mediumRectanglePool != null && !mediumRectanglePool.isEmpty()) {
                for (AdView item : mediumRectanglePool) item.resume();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Counts created and started activities across the app; startedCount is static so
     * BannerAdLifecycleObserver can read it without holding the tracker.
     */
    public static class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        private final Context appContext;

        public static int startedCount;
        private int createdCount = 0;
        private boolean initialized;

        public ForegroundTracker(Context appContext) {
            this.appContext = appContext;
        }

        public static boolean isSingleActivityStarted() {
            return startedCount == 1;
        }

        /**
         * Must be called before the pools are refilled by onActivityPreCreated, which checks
         * initialized; it also builds the pools at once.
         */
        public void enable() {
            ensurePools(appContext);
            initialized = true;
        }

        /**
         * createdCount is 0 only when no activity exists, for example after the last one was
         * destroyed and releaseAll ran, so the first new activity refills the pools before its
         * onCreate asks for a view; the platform delivers this callback from API level 29 on.
         */
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            // refill the pools when the first activity is created again
            if (createdCount == 0 && initialized) ensurePools(activity.getApplicationContext());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdCount += 1;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A change from 0 to 1 started activities means the app has come to the foreground, so
            // the waiting views are resumed before the count is raised.
            if (startedCount == 0) {
                resumeAll();
                Log.i("o10nActivityStopped1013", "onActivityStarted() - : " + startedCount + " :: " + this);
            }
            startedCount += 1;
        }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivityPaused(Activity activity) { }
        @Override
        public void onActivityStopped(Activity activity) {
            // When moving between two activities the new one starts before the old one stops, so
            // the count goes 1, 2, 1 and the pools are paused only when the last visible activity
            // stops.
            startedCount -= 1;
            if (startedCount == 0) {
                pauseAll();
                Log.i("o10nActivityStopped1013", "onActivityStopped() * : " + startedCount + " :: " + this);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override
        public void onActivityDestroyed(Activity activity) {
            createdCount -= 1;
            // release the pools once no activity is left
            if (createdCount == 0) releaseAll();
        }
    }
}

/*
 * Ties a BannerAdManager to an activity's lifecycle and replaces it on resume when just one
 * activity is started. The constructor registers the observer and creates a manager at once,
 * except for launcher activities. onResume destroys any current manager and builds a new one, so
 * the container gets a fresh view from the pool.
 */
package com.solraNia;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Set;

public class BannerAdLifecycleObserver implements DefaultLifecycleObserver {

    private final boolean useMediumRectangle;
    private final AppCompatActivity activity;
    private BannerAdManager adManager;
    private final ViewGroup container;

    private BannerAdLifecycleObserver(AppCompatActivity activity, ViewGroup container, boolean useMediumRectangle) {
        activity.getLifecycle().addObserver(this);
        this.activity = activity;
        this.useMediumRectangle = useMediumRectangle;
        this.container = container;
        // A launcher-category activity starts with adManager null. onResume() can still create one later.
        if (!isLauncherActivity(activity))
            adManager = BannerAdManager.create(activity, container, useMediumRectangle);
    }

    public static void attach(AppCompatActivity activity, ViewGroup container) {
        // The activity's lifecycle registry holds the new observer, so no reference needs to be
        // returned.
        new BannerAdLifecycleObserver(activity, container, false);
    }

    // launcher activities get no banner when they are created
    private boolean isLauncherActivity(AppCompatActivity activity) {
        // getCategories returns null for an intent with no categories, hence the null check before
        // contains.
        Set<String> categories = activity.getIntent().getCategories();
        if (categories == null || categories.isEmpty()) return false;
        return categories.contains(Intent.CATEGORY_LAUNCHER);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // When returning from another activity of this app, that one is still started at this
        // point, so the count is 2 and the ad is kept; it is replaced, for example, when the app
        // comes back from the background.
        if (AdViewPool.ForegroundTracker.isSingleActivityStarted()) {
            try { // close old banner and create a new one
                if (adManager != null)
                adManager.destroy();
            } catch (Exception ignored) { }
            adManager = BannerAdManager.create(activity, container, useMediumRectangle);
        }
    }
}

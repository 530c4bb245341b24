/*
 * Places one pooled ad view into a container and keeps it in step with the activity lifecycle and
 * consent events. The constructor registers on the event bus, attaches a view if consent allows,
 * then observes the activity. Resume and pause are forwarded to the view, and destroy destroys the
 * view and undoes both registrations. A consent-granted event attaches a view if none is attached
 * yet; a consent-not-granted event tears everything down and passes the container to
 * AdContainerHelper.
 */
package com.solraNia;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;

import consent.AdContainerHelper;
import consent.ConsentGrantedEvent;
import consent.ConsentHelper;
import consent.ConsentNotGrantedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerAdManager implements DefaultLifecycleObserver {

    private AdView adView;
    private final ViewGroup container;

    private final boolean mediumRectangle;
    private final AppCompatActivity activity;


    private BannerAdManager(AppCompatActivity activity, ViewGroup container, boolean mediumRectangle) {
        EventBus.getDefault().register(this);
        this.container = container;
        this.activity = activity;
        this.mediumRectangle = mediumRectangle;
        attachAdView();
        activity.getLifecycle().addObserver(this);
    }

    public static BannerAdManager create(AppCompatActivity activity, ViewGroup adContainer, boolean mediumRectangle) {
        return new BannerAdManager(activity, adContainer, mediumRectangle);
    }

    /**
     * Clears any view left by an earlier manager on the same container. The height is set before
     * the view is added so layout reserves the ad's size, which needs the container to already
     * have layout params. Without consent, adView stays null.
     */
    private void attachAdView() {
        container.removeAllViews();
        if (ConsentHelper.getInstance(activity).canShowAds()) {
            int requiredHeight = mediumRectangle ? AdViewPool.mediumRectangleSizePx(activity).heightPx : AdViewPool.bannerHeightPx(activity);
            container.getLayoutParams().height = requiredHeight;
            adView = mediumRectangle ? AdViewPool.obtainMediumRectangle(activity) : AdViewPool.obtainBanner(activity);
            container.addView(adView);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        try {
            if (adView != null)
                adView.resume();
        } catch (Exception ignored) {}
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception ignored) {}
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        destroy();
    }

    /**
     * Removing itself as an observer keeps onDestroy from running destroy again after an explicit
     * call, such as the one from BannerAdLifecycleObserver.onResume.
     */
    public void destroy() {
        try {
            if (adView != null)
            adView.destroy();
        } catch (Exception ignored) { }
        EventBus.getDefault().unregister(this);
        activity.getLifecycle().removeObserver(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsentGranted(ConsentGrantedEvent event) {
        if (adView != null) return; // inject the ad only once
        attachAdView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsentNotGranted(ConsentNotGrantedEvent event) {
        // The view is destroyed and both registrations are removed before the container is handed
        // to AdContainerHelper, so no later event or lifecycle callback touches it.
        destroy();
        AdContainerHelper.release(container);
    }

    public static class VisibilityEvent {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAdViewVisibility(VisibilityEvent event) {
        throw null;
    }
}

/*
 * The detector's callbacks share reference, scale and level for one pinch, so a reference of 4
 * pinched to 1.6 times rounds 6.4 to level 6. Set the provider and the listener before any pinch,
 * because the callbacks use them without checking for null.
 */
package com.adil.discretezoomframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import zoom.ZoomChangeListener;
import zoom.ZoomReferenceProvider;

/**
 * Stand-in for the DiscreteZoomFrameLayout library (no registry serves it): a two-finger pinch
 * becomes whole-number levels, scaled from the provider's reference value read when the pinch
 * begins. One-finger touches reach the child as usual.
 */
public class DiscreteZoomFrameLayout extends FrameLayout {
    private final ScaleGestureDetector detector;
    private ZoomReferenceProvider provider;
    private ZoomChangeListener listener;
    private int reference;
    private float scale;
    private int level;

    public DiscreteZoomFrameLayout(Context context) {
        this(context, null);
    }

    public DiscreteZoomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                reference = provider.getReferenceValue();
                level = reference;
                scale = 1;
                listener.onZoomStart();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale *= d.getScaleFactor();
                int newLevel = Math.round(reference * scale);
                if (newLevel != level) {
                    level = newLevel;
                    listener.onZoomChange(level);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                listener.onZoomEnd(level);
            }
        });
    }

    public void setReferenceValueProvider(ZoomReferenceProvider provider) {
        this.provider = provider;
    }

    public void setZoomListener(ZoomChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return event.getPointerCount() >= 2 || detector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}

/*
 * The scroll listener moves the handle only while no drag is under way, so a drag's own scrolling
 * does not fight the finger. A drag maps the touch height to an item: with 10 items, a touch at
 * 0.35 of the height scrolls to position 3.
 */
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the recyclerviewfastscroll library's FastScroller (no registry serves it): a handle
 * on the right edge that follows the list; dragging it scrolls the list and shows a bubble (a child
 * TextView) with the adapter's section title.
 */
public class FastScroller extends LinearLayout {
    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;
    private boolean dragging;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        bubble = new TextView(context);
        bubble.setBackgroundColor(0xFF616161);
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        handle = new View(context);
        handle.setBackgroundColor(0xFF9E9E9E);
        addView(handle, new LayoutParams((int) (8 * dp), (int) (48 * dp)));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (dragging)
                    return;
                int scrollable = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                moveTo(scrollable > 0 ? (float) list.computeVerticalScrollOffset() / scrollable : 0);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                int count = adapter.getItemCount();
                if (count == 0)
                    return true;
                float fraction = Math.max(0, Math.min(1, event.getY() / Math.max(1, getHeight())));
                int position = Math.min(count - 1, (int) (fraction * count));
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                else
                    recyclerView.scrollToPosition(position);
                if (adapter instanceof SectionTitleProvider) {
                    bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
                    bubble.setVisibility(VISIBLE);
                }
                moveTo(fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Puts the handle at fraction (0 top, 1 bottom) of the height, the bubble's bottom level with the handle's. */
    private void moveTo(float fraction) {
        float y = fraction * (getHeight() - handle.getHeight());
        handle.setTranslationY(y);
        bubble.setTranslationY(Math.max(0, y + handle.getHeight() - bubble.getHeight()));
    }
}

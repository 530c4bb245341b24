package translation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports once when the list has moved down past a small threshold (onHide) and once when it has
 * moved back up past it (onShow).
 */
public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 20;
    private int scrolledDistance;
    private boolean shown = true;

    public abstract void onHide();

    public abstract void onShow();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only movement away from the current state is counted, so a reversal starts from zero.
        if ((shown && dy > 0) || (!shown && dy < 0)) {
            scrolledDistance += dy;
        }
        if (shown && scrolledDistance > THRESHOLD) {
            shown = false;
            scrolledDistance = 0;
            onHide();
        } else if (!shown && scrolledDistance < -THRESHOLD) {
            shown = true;
            scrolledDistance = 0;
            onShow();
        }
    }
}

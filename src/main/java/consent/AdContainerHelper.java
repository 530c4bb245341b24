package consent;

import android.view.ViewGroup;

public class AdContainerHelper {
    /** Empties the container and collapses it to no height; a later banner sets its height again. */
    public static void release(ViewGroup container) {
        container.removeAllViews();
        if (container.getLayoutParams() != null)
            container.getLayoutParams().height = 0;
    }
}

package consent;

import android.view.View;
import android.view.ViewGroup;

public class AdContainerHelper {
    /** Empties the container and collapses it. */
    public static void release(ViewGroup container) {
        container.removeAllViews();
        if (container.getLayoutParams() != null)
            container.getLayoutParams().height = 0;
        container.setVisibility(View.GONE);
    }
}

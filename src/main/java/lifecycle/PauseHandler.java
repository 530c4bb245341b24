package lifecycle;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Work done when a screen pauses.
 */
public class PauseHandler {

    /**
     * Hides the soft keyboard that a text field of the screen may have opened.
     */
    public static void handlePause(Activity activity) {
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}

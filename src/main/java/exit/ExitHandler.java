package exit;

import android.app.Activity;

/**
 * Leaves a screen: runs the exit callback, finishes the activity and plays the exit animation.
 */
public class ExitHandler {
    private final Runnable onExit;

    /**
     * The activity to leave is the one given to handleExit.
     */
    public ExitHandler(Activity activity, Runnable onExit) {
        this.onExit = onExit;
    }

    public void handleExit(Activity activity, int exitAnimation) {
        onExit.run();
        activity.finish();
        activity.overridePendingTransition(0, exitAnimation);
    }
}

package rater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

/**
 * Holds the prompt settings and, on each call to showIfNeeded, decides whether to show the dialog.
 * Subclasses supply the dialog builder.
 */
public class AppRaterBuilder {

    protected final Context context;

    protected final String packageName = null;

    protected String title;
    protected String message;
    protected String positiveText;
    protected String neutralText;
    protected String negativeText;
    /**
     * Days are used only while timeUnit is null. With the defaults (0 days, 0 launches, step 1),
     * every check passes, so the dialog shows on the first call while showing is enabled.
     */
    protected int daysUntilPrompt;
    protected long timeCount;
    protected TimeUnit timeUnit;
    protected int launchesUntilPrompt;
    /**
     * This value is the divisor in the launch check, so it must not be zero. Once the threshold is
     * reached, the dialog shows every launchStep launches.
     */
    protected int launchStep = 1;
    protected boolean cancelable;

    public AppRaterBuilder(Context context) {
        this.context = context;
    }

    /**
     * Show the dialog if conditions are met.
     *
     * @return {@code True} if dialog was shown, {@code false} otherwise
     */
    public boolean showIfNeeded() {
        // The launch count is incremented after the check on both branches, so the check sees only
        // earlier calls. With launchesUntilPrompt 3, the dialog first shows on the fourth call.
        RaterLaunchTracker tracker = new RaterLaunchTracker(context);
        if (tracker.shouldShow(daysUntilPrompt, timeUnit, timeCount, launchesUntilPrompt,
                launchStep)) {
            showDialog();
            tracker.incrementLaunchCount();
            return true;
        } else {
            tracker.incrementLaunchCount();
            return false;
        }
    }

    /**
     * Subclasses must override this. The base version throws a NullPointerException.
     */
    protected RaterDialog.Builder createBuilder() {
        throw null;
    }


    /**
     * Any exception while building, showing or styling the dialog is swallowed. showIfNeeded still
     * returns true and still counts the launch.
     */
    protected void showDialog() {
        try {
            RaterDialog.Builder builder = createBuilder();
            AlertDialog dialog = builder.create();
            // The buttons are fetched and styled only after show(), when the dialog has set them
            // up.
            dialog.show();
            int grayColor = Color.parseColor("#A9A9A9");
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setAllCaps(false);
            negativeButton.setTextColor(grayColor);
            negativeButton.setTypeface(Typeface.SANS_SERIF , Typeface.NORMAL);
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setAllCaps(false);
            positiveButton.setTextColor(Color.parseColor("#fc5f20"));
            positiveButton.setTypeface(Typeface.SERIF , Typeface.BOLD_ITALIC);
            // The positive button text is 15sp. The other two buttons keep their default size.
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            neutralButton.setAllCaps(false);
            neutralButton.setTextColor(grayColor);
            neutralButton.setTypeface(Typeface.SANS_SERIF , Typeface.NORMAL);
        } catch (Exception e){

        }
    }

    /**
     * Measure the wait before showing the dialog as a time span since the first launch
     * instead of a number of days.
     *
     * @param timeUnit  The unit of {@code timeCount}
     * @param timeCount The length of the time span
     * @return The same builder instance
     */
    public AppRaterBuilder setTimeout(TimeUnit timeUnit, long timeCount) {
        // A non-null unit replaces the day-based check with this time span. Passing null returns
        // to days.
        this.timeUnit = timeUnit;
        this.timeCount = timeCount;
        return this;
    }

    /**
     * @param cancelable Set the dialog can be cancelling by backpress or touch outside; Default
     *                   value is {@code false}
     * @return The same builder instance
     */
    public AppRaterBuilder setCancelable(boolean cancelable) {
        // The value is only applied when a subclass forwards it to the dialog builder.
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Set how many times should the app be started before the dialog
     * will be shown.
     *
     */
    public AppRaterBuilder setLaunchesUntilPrompt(int launchesUntilPrompt) {
        // Launches are counted through showIfNeeded calls, starting from zero.
        this.launchesUntilPrompt = launchesUntilPrompt;
        return this;
    }

    /**
     * Set how many launches pass between two prompts once the launch threshold is reached.
     *
     * @param launchStep The launch step; must not be zero
     * @return The same builder instance
     */
    public AppRaterBuilder setLaunchStep(int launchStep) {
        this.launchStep = launchStep;
        return this;
    }

    /**
     * Set the text of the neutral button. Pressing this button will postpone
     * the dialog until launch threshold is reached again.
     *
     * @param neutralText The text to show
     * @return The same builder instance
     */
    public AppRaterBuilder setNeutralText(String neutralText) {
        this.neutralText = neutralText;
        return this;
    }

    /**
     * Set the text of the negative button. Pressing this button will stop the dialog
     * from showing again.
     *
     * @param negativeText The text to show
     * @return The same builder instance
     */
    public AppRaterBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Set the text of the positive button. Pressing this button will
     * handle the selected rating.
     *
     * @param positiveText The text to show
     * @return The same builder instance
     */
    public AppRaterBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

}

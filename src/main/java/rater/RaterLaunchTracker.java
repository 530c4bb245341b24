package rater;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * This class contains the logic on when to show the dialog by keeping track
 * how often the app was launched, when it was first launched and whether the
 * dialog was disabled.
 */
public class RaterLaunchTracker {
    private final Context context;

    /**
     * Every tracker created records the first-launch time if none is stored yet.
     */
    RaterLaunchTracker(Context context) {
        this.context = context;
        initializeDate();
    }

    /**
     * Check whether the given number of days has passed since the first launch.
     *
     * @param daysUntilPrompt The number of days to wait
     * @return {@code True} if the days since the first launch have passed
     */
    @Deprecated
    private boolean daysPassed(int daysUntilPrompt) {
        // The preference file name and keys are shared by all methods here. Renaming any of them
        // resets the stored state.
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);

        long firstLaunchDate = prefs.getLong("com.kila.apprater_dialog.lars.days", -1);
        // A stored -1 means the start time was never recorded. For example, 3 days means
        // 259,200,000 ms after the first launch.
        return firstLaunchDate != -1
                && System.currentTimeMillis() >= firstLaunchDate
                + daysUntilPrompt * 24L * 60 * 60 * 1000;
    }

    private void initializeDate() {
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);
        long firstLaunchDate = prefs.getLong("com.kila.apprater_dialog.lars.days", -1);
        // The start time is written only once. apply() updates memory at once and writes to disk
        // later.
        if (firstLaunchDate == -1) {
            prefs.edit().putLong("com.kila.apprater_dialog.lars.days", System.currentTimeMillis())
                    .apply();
        }
    }

    /**
     * Check if the dialog show option was left enabled by the user
     *
     * @return {@code True} if we can show the dialog
     */
    private boolean isShowEnabled() {
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);

        // The flag stays true until disableShow writes false.
        return prefs.getBoolean("com.kila.apprater_dialog.lars.show", true);
    }

    private boolean hasTimePassed(TimeUnit timeUnit, long timeCount) {
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);

        long firstLaunchDate = prefs.getLong("com.kila.apprater_dialog.lars.days", -1);
        // The span is converted to milliseconds. For example, 2 HOURS is 7,200,000 ms, and
        // TimeUnit saturates at Long.MAX_VALUE.
        return firstLaunchDate != -1
                && System.currentTimeMillis() >= firstLaunchDate + TimeUnit.MILLISECONDS.convert(timeCount, timeUnit);
    }

    /**
     * Check whether we can show the dialog only by matching the number of
     * launches the app has now.
     *
     * @param launchesUntilPrompt Number of launches before the first prompt.
     * @param launchStep          Count of the launch step
     * @return {@code True} if we can show the dialog after the launches are reached
     */
    private boolean hasLaunchesReached(int launchesUntilPrompt, int launchStep) {
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);

        long launchCount = prefs.getLong("com.kila.apprater_dialog.lars.launches", 0);
        // For example, with launchesUntilPrompt 5 and step 3, this is true at counts 5, 8, 11 and
        // so on. A step of 0 throws ArithmeticException.
        return launchCount >= launchesUntilPrompt && ((launchCount - launchesUntilPrompt) % launchStep == 0);
    }

    boolean shouldShow(int daysUntilPrompt, TimeUnit timeUnit, long timeCount, int launchesUntilPrompt, int launchStep) {

        // The checks short-circuit in order: time, then launches, then the enabled flag.
        if (timeUnit != null) return hasTimePassed(timeUnit, timeCount)
                && hasLaunchesReached(launchesUntilPrompt, launchStep)
                && isShowEnabled();
        else return daysPassed(daysUntilPrompt)
                && hasLaunchesReached(launchesUntilPrompt, launchStep)
                && isShowEnabled();

    }

    /**
     * Disable the dialog from being shown again.
     */
    void disableShow() {
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);

        prefs.edit().putBoolean("com.kila.apprater_dialog.lars.show", false).apply();
    }

    /**
     * apply() updates the in-memory value immediately, so the next read sees the new count.
     */
    void incrementLaunchCount() {
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);
        long launchCount = prefs.getLong("com.kila.apprater_dialog.lars.launches", 0);

        prefs.edit().putLong("com.kila.apprater_dialog.lars.launches", launchCount + 1).apply();
    }
    /**
     * This is called from the dialog's neutral and cancel listeners.
     */
    public void resetLaunchCount() {
        SharedPreferences prefs = context.getSharedPreferences("com.kila.apprater_dialog.lars.prefs",
                Context.MODE_PRIVATE);

        prefs.edit().putLong("com.kila.apprater_dialog.lars.launches", 0).apply();
    }
}

/*
 * Increments one integer counter in a private preferences file each time it is called.
 */
package translation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts how often playback was started, in the app's preferences.
 */
public class PlayStartTracker {
    public static String playStartsKey = "PLAY_STARTS";

    public static void onPlayStarted(Activity activity) {
        SharedPreferences preferences =
                activity.getSharedPreferences("rooh.apps.naaz.com.yaseen", Context.MODE_PRIVATE);
        // A missing counter reads as 0, so the first call stores 1; apply updates memory at once
        // and writes to disk in the background.
        preferences.edit().putInt(playStartsKey, preferences.getInt(playStartsKey, 0) + 1).apply();
    }
}

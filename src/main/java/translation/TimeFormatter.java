/*
 * Formats a millisecond duration as zero-padded minutes and seconds, dropping whole hours.
 */
package translation;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    public static String formatDuration(long durationInMilli) {

        // For 3,725,000 ms, minutes are 62-60=2 and seconds are 3725-3720=5, giving "02:05".
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationInMilli) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationInMilli)),
                TimeUnit.MILLISECONDS.toSeconds(durationInMilli) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMilli)));
    }
}

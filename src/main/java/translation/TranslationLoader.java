/*
 * Copies the current configuration, sets its locale from the stored language code and writes it
 * back into the same resources object.
 */
package translation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language chosen in AppSettings to a context's resources.
 */
public class TranslationLoader {

    public static void load(Context context) {
        Resources resources = context.getResources();
        // Copying keeps every other setting of the current configuration while only the locale
        // changes.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(AppSettings.getLanguageCode()));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

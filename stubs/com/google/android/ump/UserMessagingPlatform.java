/**
 * Plain stand-in for Google's User Messaging Platform (not served by any registry here). The privacy
 * options form is a two-button dialog whose answer is kept in the "ump_standin" preferences. Until
 * the form is answered the stand-in behaves as a device where consent is not needed.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class UserMessagingPlatform {
    static final String PREFS = "ump_standin";
    static final String KEY = "consent";

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Stores the answer, then calls the listener once the dialog is dismissed. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setPositiveButton("Consent", (d, w) -> store(activity, true))
                .setNegativeButton("Do not consent", (d, w) -> store(activity, false))
                .setOnDismissListener(d -> listener.onConsentFormDismissed(null))
                .show();
    }

    private static void store(Context context, boolean consent) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, consent).commit();
    }
}

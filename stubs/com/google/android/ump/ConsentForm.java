/** Plain stand-in for Google's User Messaging Platform (not served by any registry here): form listener type. */
package com.google.android.ump;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

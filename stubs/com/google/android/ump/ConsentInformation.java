/** Plain stand-in for Google's User Messaging Platform (not served by any registry here): the kept consent answer. */
package com.google.android.ump;

import android.content.Context;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context;
    }

    /** The kept answer; true before the form has been answered. */
    public boolean canRequestAds() {
        return context.getSharedPreferences(UserMessagingPlatform.PREFS, Context.MODE_PRIVATE)
                .getBoolean(UserMessagingPlatform.KEY, true);
    }

    /** The stand-in always offers privacy options. */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }
}

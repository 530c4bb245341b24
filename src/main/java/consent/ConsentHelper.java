/*
 * Wraps the User Messaging Platform's consent state in one instance per process. The static
 * helpers fetch that instance from any activity. showPrivacyForm turns the form's outcome into one
 * of two events on the default EventBus, so listeners can add or drop ads.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.greenrobot.eventbus.EventBus;

/** Answers whether ads may be shown and shows the privacy options form. */
public class ConsentHelper {
    /**
     * Created lazily by getInstance while holding the class lock.
     */
    private static ConsentHelper instance;
    private final ConsentInformation consentInformation;

    private ConsentHelper(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null)
            instance = new ConsentHelper(context.getApplicationContext());
        return instance;
    }

    public boolean canShowAds() {
        return consentInformation.canRequestAds();
    }

    public static boolean canShowAds(Activity activity) {
        return getInstance(activity).canShowAds();
    }

    public static boolean isPrivacyOptionsRequired(Activity activity) {
        return getInstance(activity).consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Posts ConsentGrantedEvent or ConsentNotGrantedEvent once the form is dismissed. */
    public void showPrivacyForm(Activity activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
            // The form error is ignored; the event depends only on whether ads may be requested
            // after the form closes, so a failed form still posts one of the two events.
            if (canShowAds())
                EventBus.getDefault().post(new ConsentGrantedEvent());
            else
                EventBus.getDefault().post(new ConsentNotGrantedEvent());
        });
    }
}

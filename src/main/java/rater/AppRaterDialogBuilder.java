package rater;

import android.content.Context;

/**
 * Builds a star-rating dialog. Only texts that are set are applied, so a button whose text is null
 * is never added.
 */
public class AppRaterDialogBuilder extends AppRaterBuilder {

    /**
     * Nothing in this class changes this flag, so stars are always added.
     */
    private boolean addStars = true;
    private int minStars;
    private String feedbackEmail;

    public AppRaterDialogBuilder(Context context) {
        super(context);
    }

    @Override
    protected RaterDialog.Builder createBuilder() {
        RaterDialog.Builder builder = new RaterDialog.Builder(context);
        builder.setPackageName(packageName);
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);
        if (positiveText != null)
            builder.setPositiveButtonText(positiveText);
        if (neutralText != null)
            builder.setNeutralButtonText(neutralText);
        if (negativeText != null)
            builder.setNegativeButtonText(negativeText);
        // A minStars of zero is not forwarded. The dialog's threshold then stays 0, and any
        // nonzero rating opens the store.
        if (minStars !=0)
            builder.setMinStars(minStars);
        if (addStars)
            builder.addStars();
        // Without an email, a rating below the threshold just closes the prompt for good.
        if(feedbackEmail != null)
            builder.setFeedbackEmail(feedbackEmail);
        // Cancelable is always forwarded, including the default false.
        builder.setCancelable(cancelable);
        return builder;
    }

    /**
     * Set the email address where the feedback will be sent if the rating
     * is below the minimum one.
     * @param email The email to send the feedback to
     * @return The same builder instance
     */
    public AppRaterDialogBuilder setFeedbackEmail(String email) {
        this.feedbackEmail = email;
        return this;
    }

    /**
     * Set the threshold for opening the app store.
     *
     * @param minStars The minimum of stars the user should rate the app
     * @return The same builder instance
     */
    public AppRaterDialogBuilder setMinStars(int minStars) {
        this.minStars = minStars;
        return this;
    }
}

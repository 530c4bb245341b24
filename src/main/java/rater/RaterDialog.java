/*
 * Builds the rate-the-app prompt on the platform alert dialog builder, with button handlers that
 * write the launch tracker's preferences. The negative button stops all future prompts, and the
 * neutral button and cancelling reset the launch count. The positive button acts on the star
 * rating, opening the store page or offering a feedback email, and then also stops future prompts.
 * addStars inflates the star layout and posts a delayed click on one of its views, passing that
 * view and task through static fields.
 */
package rater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import rooh.apps.quran.mishary.yaseen.one.R;

public class RaterDialog extends AlertDialog {
    /**
     * These fields are static, so one view, handler and task are shared by every builder, and a
     * later addStars call replaces those of an earlier one.
     */
    private static View likerView;
    private static Handler handler;
    private static Runnable likerClickRunnable;

    protected RaterDialog() {
        super(null);
    }

    /**
     * Builder utility class for creating a {@link RaterDialog}.
     *
     */
    public static class Builder extends AlertDialog.Builder {
        private String packageName;
        /**
         * Defaults to 0, which any rating from 1 up meets. With a value of 4, ratings of 4 and 5
         * open the store, while 3 goes to the feedback prompt.
         */
        private int minStars;
        private String feedbackEmail;
        private RatingBar ratingBar;
        private Context context;

        public Builder(Context context) {

            super(context, R.style.AlertDialogCustom);
            this.context = context;
        }

        public void setFeedbackEmail(String email) {
            this.feedbackEmail = email;
        }

        public void setMinStars(int minStars) {
            this.minStars = minStars;
        }

        public void setNegativeButtonText(String text) {
            setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Persists the disabled flag, so shouldShow returns false on every later
                    // launch.
                    new RaterLaunchTracker(context).disableShow();
                }
            });
        }

        public void setNeutralButtonText(String text) {
            setNeutralButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Log.d("*** setNeutralButton", "*********************");
                    // Zeroes the stored launch count, so the launch threshold must be reached
                    // again before the next prompt.
                    new RaterLaunchTracker(context).resetLaunchCount();
                }
            });
            // Registered only together with the neutral button, so back press or an outside touch
            // resets the count only when neutral text was set.
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Log.d("*** setOnCancelListener", "+++++++++++++++++++++++++");
                    new RaterLaunchTracker(context).resetLaunchCount();
                }
            });
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;

        }

        public AlertDialog.Builder setPositiveButtonText(String text) {
            setPositiveButton(text, new RatingClickListener());
            return this;
        }

        public void addStars() {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_with_stars, null);

            likerView = view.findViewById(R.id.liker);

            // Created on the calling thread, whose Looper runs the posted task; the no-argument
            // Handler constructor throws on a thread without a Looper.
            handler = new Handler();

            likerClickRunnable = new Runnable() {
                @Override
                public void run() {
                    if(likerView != null)
                        likerView.performClick();
                    // Dropped once used, so neither keeps the dialog's activity alive.
                    likerView = null;
                    likerClickRunnable = null;
                }
            };

            // The 1500 ms delay counts from the addStars call, not from when the dialog appears.
            handler.postDelayed(likerClickRunnable, 1500);
            ratingBar = view.findViewById(R.id.ratingBar);
            // Preset to five stars, so a zero rating arises only when the user clears the bar.
            ratingBar.setRating(5);
            setView(view);
        }

        private class RatingClickListener implements OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                if (ratingBar != null) {
                    // A zero rating only shows a hint and returns before the show flag is cleared.
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(getContext(), R.string.select_rating, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(ratingBar.getRating() >= minStars) {
                        openStoreLink(packageName);
                    }
                    else if (feedbackEmail != null) {
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.star_title_improve_app)
                                .setMessage(R.string.star_message_improve_app)
                                .setPositiveButton(R.string.cancel_yes, new OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        sendFeedbackEmail();
                                    }
                                })
                                .setNegativeButton(R.string.cancel_no, new OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                })
                                .show();
                    }

                }
                else {
                    openStoreLink(packageName);
                }
                // Reached after the store or feedback branch, including a low rating with no email
                // set.
                new RaterLaunchTracker(context).disableShow();
            }catch (Exception e) {}
            }

            private void openStoreLink(String packageName) {
                try {
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=rooh.apps.quran.mishary.yaseen.one"));
                    context.startActivity(storeIntent);
                }catch (Exception e) {}
            }

            private void sendFeedbackEmail() {
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND,
                            Uri.fromParts("mailto", feedbackEmail, null));
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
                    // The chooser lets the user pick which app sends the message.
                    Intent chooserEmailIntent = Intent.createChooser(emailIntent, null);
                    context.startActivity(chooserEmailIntent);
                } catch (Exception e) {}
            }

        }
    }
}

/*
 * Builds its content in code rather than from a layout: a padded horizontal row that may hold a
 * spinner, then a text view whose text is set through a chaining setter.
 */
package rooh.apps.naaz.com.offline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a title text; the progress type adds a spinner before it.
 */
public class SweetAlertDialog extends Dialog {
    /**
     * Only this type value adds a spinner; any other value gives a text-only dialog.
     */
    public static final int PROGRESS_TYPE = 5;
    private final TextView titleView;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 24 density-independent pixels to pixels, for example 48 at density 2.0. The
        // value is used for the outer padding and for the gap before the title.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        if (alertType == PROGRESS_TYPE) {
            layout.addView(new ProgressBar(context));
        }
        titleView = new TextView(context);
        // The left padding separates the title from the spinner; without a spinner it adds to the
        // outer padding.
        titleView.setPadding(padding, 0, 0, 0);
        layout.addView(titleView);
        setContentView(layout);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }
}

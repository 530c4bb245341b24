/*
 * Snackbar action that marks the pick as pending, then opens the translation picker by clicking
 * the activity's translations view.
 */
package rooh.apps.naaz.com.offline;

import android.view.View;

class SelectActionListener implements View.OnClickListener {
    final QuranActivity quranActivity;

    SelectActionListener(QuranActivity quranActivity) {
        this.quranActivity = quranActivity;
    }

    @Override
    public void onClick(View v) {
        // Set before the click so onActivityResult sees it when the picker returns.
        quranActivity.pendingTranslationOpen = true;
        quranActivity.translationsView.performClick();
    }
}

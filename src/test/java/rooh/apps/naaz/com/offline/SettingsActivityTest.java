/*
 * Tests the settings screen on its own and its effect on the main list when the user comes back.
 * The slider writes the font size and relabels it; the tests expect "small" at the start, "medium"
 * at 45 and "large" at 60. Each radio button and the box store a choice in the static AppSettings,
 * and these are read back through AppSettings' getters. The last test checks that returning to
 * QuranActivity builds a new adapter that uses the new script and size.
 */
package rooh.apps.naaz.com.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rooh.apps.naaz.com.offline.AppTestSupport.idle;
import static rooh.apps.naaz.com.offline.AppTestSupport.startMain;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.verses.VersesAdapter;
import rooh.apps.quran.mishary.yaseen.one.R;
import translation.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, because the assertions read the static AppSettings directly.
        AppTestSupport.reset();
    }

    /**
     * Starts settings with no intent and idles, so pending work from the start has run before a
     * view is read.
     */
    private static SettingsActivity startSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return settings;
    }

    @Test
    public void theSliderRelabelsResizesAndStoresTheSize() {
        SettingsActivity settings = startSettings();
        TextView label = settings.findViewById(R.id.radius_tv);
        TextView preview = settings.findViewById(R.id.arabic);
        assertEquals("Font size - small", label.getText().toString());

        ((DiscreteSeekBar) settings.findViewById(R.id.seek_bar)).setProgress(60);
        assertEquals("Font size - large", label.getText().toString());
        assertEquals(60, AppSettings.getFontSize());
        // Text size is set in sp and read in pixels, so 60 is expected as 60 × scaledDensity.
        assertEquals(60 * settings.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01);

        ((DiscreteSeekBar) settings.findViewById(R.id.seek_bar)).setProgress(45);
        assertEquals("Font size - medium", label.getText().toString());
    }

    @Test
    public void theRadiosAndTheBoxStoreTheirChoices() {
        SettingsActivity settings = startSettings();

        // r3c2 stores radio id 5 and selects the nt font resource.
        settings.findViewById(R.id.r3c2).performClick();
        assertEquals(5, AppSettings.getRadioId());
        assertEquals(R.font.nt, AppSettings.getFontResource());

        // p1c2 selects Arabic type 1. The Uthmani file is read from then on, and the preview text
        // switches to it.
        settings.findViewById(R.id.p1c2).performClick();
        assertEquals(1, AppSettings.getArabicType());
        assertEquals("pdf/ar_uthmani.txt", AppSettings.getArabicFilePath());
        assertEquals(settings.getString(R.string.arabic_uthmani), ((TextView) settings.findViewById(R.id.arabic)).getText().toString());

        // a1b2 stores style 2, which uses the card layout with margins and aligns the preview to
        // the right.
        settings.findViewById(R.id.a1b2).performClick();
        assertEquals(2, AppSettings.getStyle());
        assertEquals(R.layout.quran_group_item_card_margin, AppSettings.getLayoutResource());
        assertEquals(Gravity.RIGHT, ((TextView) settings.findViewById(R.id.arabic)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // The keep-position box starts checked, so one click turns it off.
        settings.findViewById(R.id.retainScroll).performClick();
        assertFalse(AppSettings.isPreserveListPosition());
    }

    @Test
    public void shareOffersTheStoreLinkAndPrivacyIsOffered() {
        SettingsActivity settings = startSettings();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.privacy_item).isVisible());

        settings.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // Share starts a chooser; the ACTION_SEND intent is wrapped in its EXTRA_INTENT, and the
        // shared text begins with the store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void comingBackFromSettingsRebuildsTheListInTheNewStyleAndScript() {
        QuranActivity activity = startMain().get();
        VersesAdapter before = activity.adapter;
        // The font size button opens settings for a result; the main screen rebuilds the list when
        // that result arrives.
        activity.findViewById(R.id.fontSizeChoice).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), request.intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
        settings.findViewById(R.id.p1c2).performClick();
        ((DiscreteSeekBar) settings.findViewById(R.id.seek_bar)).setProgress(30);
        settings.onBackPressed();
        // The result arrives as RESULT_CANCELED with no data, yet the list is still rebuilt, so
        // the rebuild does not depend on RESULT_OK.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();

        assertNotSame(before, activity.adapter);
        // The static zoom level takes the slider's 30.
        assertEquals(30, QuranActivity.zoomValue);
        VersesAdapter.VerseViewHolder row = activity.adapter.createViewHolder(activity.verseList, 0);
        activity.adapter.bindViewHolder(row, 0);
        // The first row of the new adapter reads from the Uthmani file chosen with p1c2.
        assertTrue(row.arabicView.getText().toString().startsWith("نَصٌّ تَجْرِيبِيٌّ بِالرَّسْمِ العُثْمَانِيِّ، الآيَةُ ١"));
    }
}

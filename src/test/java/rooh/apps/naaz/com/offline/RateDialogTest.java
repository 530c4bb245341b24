/*
 * Tests the rating prompt on the main screen by starting it again and again. Each launch destroys
 * the previous QuranActivity, starts a new one and lets 7 seconds of looper time pass. It then
 * reports a dialog only if one is showing that was not there before. According to these tests, the
 * prompt comes on the fourth launch and comes back three launches after a Rate press with zero
 * stars. It stops for good after a real rating or Never, and needs four launches again after Not
 * now.
 */
package rooh.apps.naaz.com.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static rooh.apps.naaz.com.offline.AppTestSupport.idle;
import static rooh.apps.naaz.com.offline.AppTestSupport.startMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rooh.apps.quran.mishary.yaseen.one.R;

@RunWith(RobolectricTestRunner.class)
// rater reads System.currentTimeMillis(); instrumenting it puts that on the looper clock.
@Config(instrumentedPackages = "rater")
public class RateDialogTest {

    /**
     * Holds the current launch; launch() tears it down first, so only one main screen is alive at
     * a time.
     */
    private ActivityController<QuranActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /** Closes the previous main screen, starts a new one; returns the prompt it showed, or null. */
    private AlertDialog launch() {
        if (controller != null) controller.pause().stop().destroy();
        // Remembers the latest dialog, so a prompt left over from an earlier launch is not counted
        // again.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        controller = startMain();
        // Moves the main looper's clock ahead by 7 seconds, so work posted with a delay up to that
        // long runs before the check.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != before && dialog != null && dialog.isShowing() ? dialog : null;
    }

    private AlertDialog launchUntilPrompt(int launches) {
        // Launches 1 to launches-1 must not show a prompt, and the failure message names the
        // launch that did.
        for (int i = 1; i < launches; i++) assertNull("launch " + i, launch());
        AlertDialog dialog = launch();
        assertNotNull("launch " + launches, dialog);
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private void assertNoPromptFor(int launches) {
        for (int i = 0; i < launches; i++) assertNull(launch());
    }

    @Test
    public void promptsOnFourthLaunchThenEveryThirdAndZeroRatingKeepsIt() {
        AlertDialog dialog = launchUntilPrompt(4);
        assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Never", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Not now", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.select_rating),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The prompt comes back on the third launch after this.
        launchUntilPrompt(3);
    }

    @Test
    public void ratingOpensStorePageAndStopsPrompt() {
        AlertDialog dialog = launchUntilPrompt(4);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link points at play.google.com, with the app's own package as the id query
        // parameter.
        assertEquals("play.google.com", store.getData().getHost());
        assertEquals(controller.get().getPackageName(), store.getData().getQueryParameter("id"));
        assertNoPromptFor(3);
    }

    @Test
    public void neverStopsPromptForGood() {
        press(launchUntilPrompt(4), DialogInterface.BUTTON_NEGATIVE);
        assertNoPromptFor(3);
    }

    @Test
    public void notNowRestartsLaunchCount() {
        press(launchUntilPrompt(4), DialogInterface.BUTTON_NEUTRAL);
        launchUntilPrompt(4);
    }
}

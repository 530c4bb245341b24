/*
 * Drives the ad and consent flow under Robolectric, using shadowed dialogs and a main looper whose
 * clock the test controls. Each test starts from static state cleared by AppTestSupport and
 * answers the privacy form through its dialog buttons. It then inspects the banner container or
 * the latest dialog. An interstitial counts as shown when the latest visible dialog's first
 * content view is a TextView reading "Ad".
 */
package rooh.apps.naaz.com.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rooh.apps.naaz.com.offline.AppTestSupport.idle;
import static rooh.apps.naaz.com.offline.AppTestSupport.startMain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.solraNia.AdViewPool;

import consent.ConsentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import rooh.apps.quran.mishary.yaseen.one.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        // Clears singletons, the scheduler timer and the banner pool so state from an earlier test
        // cannot leak in.
        AppTestSupport.reset();
    }

    private static void answerForm(int button) {
        // The privacy form appears as the latest AlertDialog. Clicking a button lets the form's
        // callback post a consent event, and idle delivers whatever that queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static void toggleArabicAfterAnswer(QuranActivity activity, int button) {
        // A new form is shown before every answer, so consent changes just before the toggle.
        ConsentHelper.getInstance(activity).showPrivacyForm(activity);
        answerForm(button);
        // Tapping the Arabic toggle is the moment an interstitial may be shown.
        activity.findViewById(R.id.disableTranslation).performClick();
        idle();
    }

    private static boolean adDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        // An interstitial is recognised by the first child of the dialog's content frame.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return content instanceof TextView && "Ad".contentEquals(((TextView) content).getText());
    }

    private static void advance(long seconds) {
        // Moves the looper clock forward so that timers falling due in that span run.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void screenShowsPooledBannerThatFollowsConsentAnswers() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        // After setup alone, the container must hold exactly one banner.
        assertEquals(1, container.getChildCount());
        View shown = container.getChildAt(0);
        assertTrue(shown instanceof AdView);
        // Reads the private static pool by reflection. It checks that a second banner is already
        // prepared on the application context and is the next one handed out.
        Field pool = AdViewPool.class.getDeclaredField("bannerPool");
        pool.setAccessible(true);
        Object pooled = ((Queue<?>) pool.get(null)).peek();
        assertNotNull(pooled);
        assertNotSame(shown, pooled);
        assertSame(activity.getApplication(), ((View) pooled).getContext());
        // obtainBanner must return that pooled instance itself, not a new one.
        assertSame(pooled, AdViewPool.obtainBanner(activity));

        shadowOf(activity).clickMenuItem(R.id.privacy_item);
        // Refusing consent must empty the container and collapse its height to zero.
        answerForm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, container.getChildCount());
        assertEquals(0, container.getLayoutParams().height);

        // A pause and resume without consent must not bring a banner back.
        controller.pause().resume();
        assertEquals(0, container.getChildCount());
        shadowOf(activity).clickMenuItem(R.id.privacy_item);
        // Granting consent must add a banner and give the container a positive height again.
        answerForm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(container.getLayoutParams().height > 0);
    }

    @Test
    public void interstitialLoadEndingAfterEveryScreenStoppedDoesNotCrash() {
        // The screen is paused and stopped before the looper runs, so any pending load result is
        // delivered with no screen started. The test passes as long as nothing throws.
        Robolectric.buildActivity(QuranActivity.class).create().start().resume().pause().stop();
        idle();
    }

    @Test
    public void togglingArabicShowsLoadedInterstitialOnlyWithConsent() {
        QuranActivity activity = startMain().get();
        // Without consent the toggle must not show an ad; after consent is granted, the same
        // toggle must show the loaded ad.
        toggleArabicAfterAnswer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(adDialogShowing());
        toggleArabicAfterAnswer(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(adDialogShowing());
    }

    @Test
    public void schedulerShowsInterstitialEveryThreeMinutesWhileVisible() {
        ActivityController<QuranActivity> controller = startMain();
        // At 179 seconds the interval is one second short, so no ad may appear until the next
        // second passes.
        advance(179);
        assertFalse(adDialogShowing());
        advance(1);
        assertTrue(adDialogShowing());
        // Each shown ad is dismissed so the next check can only see a newly shown one.
        ShadowDialog.getLatestDialog().dismiss();
        advance(180);
        assertTrue(adDialogShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Once the screen is no longer visible, a full interval must pass without an ad.
        controller.pause().stop();
        advance(180);
        assertFalse(adDialogShowing());
    }
}

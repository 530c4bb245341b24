/*
 * Robolectric tests for the main verse-list screen. Each test starts it with
 * AppTestSupport.startMain and then drives its buttons, search box, scrolling, lifecycle and
 * activity results. The outcome is checked in the static AppSettings, the latest toast, icon
 * tints, the layout manager's visible range and rows bound on demand. Some tests write AppSettings
 * directly before delivering an activity result, so the result handler reads those stored choices
 * instead of a picker's. The expected texts follow verse = position + 1, so position 11 shows
 * verse 12.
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
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.verses.VersesAdapter;
import events.ActivityPausedEvent;
import rooh.apps.quran.mishary.yaseen.one.R;
import translation.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class QuranActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The tests read and write the static AppSettings, so each one
        // depends on starting from the state this puts in place.
        AppTestSupport.reset();
    }

    /**
     * Creates a holder of view type 0 and binds it at the given position without attaching it to
     * the list. This lets a test inspect the binding for any verse, such as position 82, without
     * scrolling there first.
     */
    private static VersesAdapter.VerseViewHolder bind(QuranActivity activity, int position) {
        VersesAdapter.VerseViewHolder holder = activity.adapter.createViewHolder(activity.verseList, 0);
        activity.adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void listsOneRowPerVerseWithHeadingAndDefaultTranslations() {
        QuranActivity activity = startMain().get();

        // 83 rows, one per verse; with no choice made, the rows show the en.transliteration and
        // en.ahmedraza texts.
        assertEquals(83, activity.adapter.getItemCount());
        VersesAdapter.VerseViewHolder row = bind(activity, 11);
        assertEquals("نص تجريبي بالخط البسيط، الآية ١٢ \uFD3E١٢\uFD3F", row.arabicView.getText().toString());
        assertEquals("Sample text of en.transliteration.txt, verse 12", row.transliterationView.getText().toString());
        assertEquals("Sample text of en.ahmedraza.txt, verse 12", row.translationView.getText().toString());
        assertEquals("12", row.numberView.getText().toString());
    }

    /**
     * Builds a fresh SRC_ATOP filter and compares it with the icon's filter, so this passes only
     * when the icon was tinted with exactly that colour in that mode.
     */
    private static boolean hasTint(ImageView icon, int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP).equals(icon.getColorFilter());
    }

    /**
     * The cast assumes the verse list uses a LinearLayoutManager; the position checks below read
     * its first and last visible rows.
     */
    private static LinearLayoutManager layout(QuranActivity activity) {
        return (LinearLayoutManager) activity.verseList.getLayoutManager();
    }

    @Test
    public void arabicToggleSwitchesTheTextTheToastAndTheIcon() {
        QuranActivity activity = startMain().get();
        ImageView icon = activity.findViewById(R.id.disableTranslation);

        // Arabic starts shown, so the first click turns it off. The setting, the "off" toast, the
        // gray tint and a freshly bound row with its Arabic view GONE must all agree.
        icon.performClick();
        assertFalse(AppSettings.isShowArabic());
        assertEquals(activity.getString(R.string.arabic_off), ShadowToast.getTextOfLatestToast());
        assertTrue(hasTint(icon, QuranActivity.colorGray));
        assertEquals(View.GONE, bind(activity, 0).arabicView.getVisibility());

        icon.performClick();
        assertTrue(AppSettings.isShowArabic());
        assertEquals(activity.getString(R.string.arabic_on), ShadowToast.getTextOfLatestToast());
        assertTrue(hasTint(icon, QuranActivity.colorWhite));
    }

    @Test
    public void withNoTranslationTheToggleOffersThePickerAndAPickTurnsArabicOff() {
        QuranActivity activity = startMain().get();
        // Stores an empty translation choice, so the Arabic text is the only thing a row could
        // show.
        AppSettings.setTranslationChecks(Collections.emptyList(), true);

        activity.findViewById(R.id.disableTranslation).performClick();
        idle();
        // With no translation chosen, Arabic stays on and a snackbar appears instead; its action
        // button is what opens the picker.
        assertTrue(AppSettings.isShowArabic());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TranslationsActivity.class.getName(), request.intent.getComponent().getClassName());

        // Writes the choice the picker would have stored, index 5, before the result arrives. The
        // row check below expects this to show en.sahih.
        AppSettings.setTranslationChecks(Arrays.asList(5), true);
        // The "positions" extra is 1 here, next to one stored choice; pickingNothingForcesArabicOn
        // pairs 0 with none. After this result Arabic turns off, since a translation now fills the
        // row.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("positions", 1));
        idle();
        assertFalse(AppSettings.isShowArabic());
        assertEquals("Sample text of en.sahih.txt, verse 1", bind(activity, 0).translationView.getText().toString());
    }

    @Test
    public void repeatToggleIsStoredAndShown() {
        QuranActivity activity = startMain().get();
        ImageView icon = activity.findViewById(R.id.repeat);

        icon.performClick();
        assertTrue(AppSettings.isOnRepeat());
        assertEquals(activity.getString(R.string.repeat_on), ShadowToast.getTextOfLatestToast());
        assertTrue(hasTint(icon, QuranActivity.colorWhite));
        icon.performClick();
        assertFalse(AppSettings.isOnRepeat());
        assertTrue(hasTint(icon, QuranActivity.colorGray));
    }

    @Test
    public void thePickersSelectionReplacesTheShownTranslations() {
        QuranActivity activity = startMain().get();
        activity.findViewById(R.id.translationsChoice).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult below looks up the request by its intent, so the result comes back under
        // this same code, 97.
        assertEquals(97, request.requestCode);

        TranslationsActivity picker = Robolectric.buildActivity(TranslationsActivity.class, request.intent).setup().get();
        idle();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // Clicks adapter rows 1 and 4. The stored list comes back in the order transliteration,
        // pickthall.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Back closes the picker with RESULT_OK, and the choices are already written to
        // AppSettings at that point.
        picker.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(AppSettings.enTransliterationFile, AppSettings.enPickthallFile),
                AppSettings.getTranslationFiles());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // Position 82 is the last row, verse 83, and it now shows the picked files.
        VersesAdapter.VerseViewHolder row = bind(activity, 82);
        assertEquals("Sample text of en.pickthall.txt, verse 83", row.translationView.getText().toString());
        assertEquals("Sample text of en.transliteration.txt, verse 83", row.transliterationView.getText().toString());
    }

    @Test
    public void pickingNothingForcesArabicOn() {
        QuranActivity activity = startMain().get();
        // Turns Arabic off first, so that it has to come back on when the empty pick arrives.
        AppSettings.toggleShowArabic();
        activity.findViewById(R.id.translationsChoice).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        AppSettings.setTranslationChecks(Collections.emptyList(), true);

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("positions", 0));
        idle();
        assertTrue(AppSettings.isShowArabic());
        // With no translation left, the translation view is hidden and only Arabic remains.
        assertEquals(View.GONE, bind(activity, 0).translationView.getVisibility());
    }

    @Test
    public void infoButtonOpensTheInfoScreen() {
        QuranActivity activity = startMain().get();
        activity.findViewById(R.id.info).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The info screen opens with the info string as its action bar title.
        assertEquals(info.getString(R.string.info), info.getSupportActionBar().getTitle());
    }

    @Test
    public void scrollingDownHidesTheBarsAndScrollingUpShowsThem() {
        QuranActivity activity = startMain().get();

        // A 10-pixel scroll leaves the bars shown while a further 200 hides them. Scrolling back
        // up by 200 shows them again.
        activity.verseList.scrollBy(0, 10);
        assertFalse(activity.barsHidden);
        activity.verseList.scrollBy(0, 200);
        assertTrue(activity.barsHidden);
        activity.verseList.scrollBy(0, -200);
        assertFalse(activity.barsHidden);
    }

    @Test
    public void theListPositionReturnsAfterPauseOnlyWhileKeepingIsOn() {
        ActivityController<QuranActivity> controller = startMain();
        QuranActivity activity = controller.get();
        // Puts verse 21 (position 20) at the top; pause stores this position.
        layout(activity).scrollToPositionWithOffset(20, 0);
        idle();

        controller.pause();
        // Moves the list away while paused, so resume has to bring position 20 back into view.
        layout(activity).scrollToPositionWithOffset(0, 0);
        idle();
        controller.resume();
        idle();
        assertTrue(layout(activity).findFirstVisibleItemPosition() <= 20);
        assertTrue(layout(activity).findLastVisibleItemPosition() >= 20);

        // Here the list sits around position 20. With keeping off, the same pause and resume leave
        // the first visible row at 0.
        AppSettings.setPreserveListPosition(false);
        controller.pause().resume();
        idle();
        assertEquals(0, layout(activity).findFirstVisibleItemPosition());
    }

    public static class PauseListener {
        final List<ActivityPausedEvent> events = new ArrayList<>();

        @Subscribe
        public void onPaused(ActivityPausedEvent event) {
            events.add(event);
        }
    }

    @Test
    public void pausingPostsTheEventStoresThePositionAndHidesTheKeyboard() {
        ActivityController<QuranActivity> controller = startMain();
        QuranActivity activity = controller.get();
        PauseListener listener = new PauseListener();
        // Registered on the default bus, the one the activity posts its pause event to.
        EventBus.getDefault().register(listener);
        EditText search = activity.findViewById(R.id.search);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focuses the search box and shows the keyboard, so the pause has a keyboard to hide.
        search.requestFocus();
        keyboard.showSoftInput(search, 0);
        layout(activity).scrollToPositionWithOffset(7, 0);
        idle();

        controller.pause();
        assertEquals(1, listener.events.size());
        // The stored position equals the row scrolled to above.
        assertEquals(7, AppSettings.getListPosition());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aVerseNumberScrollsThereAndAnythingElseToasts() {
        QuranActivity activity = startMain().get();
        EditText search = activity.findViewById(R.id.search);

        // Verse 40 lands at position 39, because verse numbers count from 1.
        search.setText("40");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        assertEquals(39, layout(activity).findFirstVisibleItemPosition());

        // 84 is beyond the 83 verses, so there is no scroll and a "not found" toast appears
        // instead.
        search.setText("84");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(activity.getString(R.string.verse_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backRunsTheExitFlow() {
        QuranActivity activity = startMain().get();
        // Taken before going back, so the check below can see that the exit flow leaves a new
        // holder in place of this one.
        InterstitialAdHolder holder = InterstitialAdHolder.getInstance(activity);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.activity_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertNotSame(holder, InterstitialAdHolder.getInstance(activity));
    }

    @Test
    public void theChosenLanguageIsAppliedToTheResources() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Writes language index 3 into the app's preference file before the screen starts; the
        // assertion expects the Russian locale to follow from it.
        context.getSharedPreferences("rooh.apps.naaz.com.yaseen", Context.MODE_PRIVATE)
                .edit().putInt(AppSettings.languageKey, 3).commit();

        QuranActivity activity = startMain().get();
        assertEquals("ru", activity.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @Config(qualifiers = "ru")
    public void aRussianDeviceGetsTheRussianTranslationByDefault() {
        startMain();
        assertEquals(Collections.singletonList(AppSettings.ruFile), AppSettings.getTranslationFiles());
    }
}

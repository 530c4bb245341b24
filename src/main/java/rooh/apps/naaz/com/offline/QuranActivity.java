/*
 * Runs the main verse-reading screen. It builds a RecyclerView of verses backed by
 * VerseRepository, and ReloadTask loads the Arabic text and each selected translation in the
 * background, then refreshes the adapter on the UI thread. Toolbar icons toggle repeat and Arabic
 * display through AppSettings, and open the info, translations and settings screens;
 * onActivityResult either reloads the text or rebuilds the list. Scrolling slides the toolbar and
 * player bar out and back, and a pinch-zoom layout drives the font size through zoomValue and
 * translationZoomValue. onPause saves the first visible verse and onResume scrolls back to it.
 */
package rooh.apps.naaz.com.offline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;
import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.android.material.snackbar.Snackbar;
import com.solraNia.BannerAdLifecycleObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import events.ActivityPausedEvent;
import exit.ExitHandler;
import lifecycle.PauseHandler;
import rater.AppRaterDialogBuilder;
import translation.AppSettings;
import translation.ScrollDirectionListener;
import translation.TimeFormatter;
import translation.TranslationLoader;

import app.verses.VersesAdapter;

import zoom.ZoomChangeListener;
import zoom.ZoomReferenceProvider;

import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;
import rooh.apps.naaz.com.offline.mediaplayer.PlayerBarView;
import rooh.apps.naaz.com.offline.search.SearchController;
import rooh.apps.quran.mishary.yaseen.one.R;

public class QuranActivity extends AppCompatActivity {


    /**
     * Tint for an icon whose option is on; colorGray marks it off. Both the repeat icon and the
     * Arabic toggle icon use this pair.
     */
    public static final int colorWhite = Color.parseColor("#ffffff");
    public static final int colorGray = Color.parseColor("#808080");
    /**
     * Static so it can be read without an instance through isScreenResumed; set true in onCreate
     * and onResume, false in onPause and onDestroy.
     */
    public static boolean resumed;
    public static boolean alive;
    /**
     * Current font size, from AppSettings or the live pinch zoom; set only through setZoomValue so
     * translationZoomValue stays derived from it.
     */
    public static int zoomValue;
    public static int translationZoomValue;
    public static boolean reloadNeeded;
    public RecyclerView verseList;
    /**
     * Replaced by setupVerseList after a return from settings; the player-height footer goes to
     * whichever adapter is current.
     */
    public VersesAdapter adapter;
    /**
     * Mirrors the last ScrollDirectionListener callback: true after onHide, false after onShow.
     */
    public boolean barsHidden;
    /* package */ boolean pendingTranslationOpen = false;
    /* package */ Toast toast;
    /* package */ int playerHeight;
    Toolbar toolbar;
    PlayerBarView playerController;
    RelativeLayout playerLayout;
    TextView endTimeText;
    View translationsView;
    VerseRepository verseRepository;
    /**
     * Used by showBars and hideBars; bars ease in with deceleration and leave with acceleration.
     */
    DecelerateInterpolator showInterpolator = new DecelerateInterpolator(2f);
    AccelerateInterpolator hideInterpolator = new AccelerateInterpolator(2f);
    boolean initialized = true;
    /**
     * Set in onCreate and set again in onResume if it is null.
     */
    private QuranActivity instance;
    private ImageView translationToggleIcon;
    private FastScroller verseScroller;
    private FrameLayout adContainer;
    private ImageView repeatIcon;

    /**
     * Handler() binds to the calling thread's looper, here the main thread from onCreate; the
     * rating prompt is attempted 7000 ms later.
     */
    private void scheduleRateRequest() {
        (new Handler()).postDelayed(() -> QuranActivity.this.showRateDialogOnUi(), 7000);
    }

    public static boolean isScreenResumed() {
        return resumed;
    }

    /**
     * setLaunchesUntilPrompt and setLaunchStep both get 3, with a two-second timeout and no
     * cancel; showIfNeeded decides whether the dialog appears. Any exception is printed and goes
     * no further.
     */
    private void showRateDialog() {
        try {
            (new AppRaterDialogBuilder(this))
                    .setFeedbackEmail("feedback@apps.example")
                    .setLaunchesUntilPrompt(3)
                    .setTimeout(TimeUnit.SECONDS, 2L)
                    .setLaunchStep(3)
                    .setPositiveText(getString(R.string.rate))
                    .setNegativeText(getString(R.string.never))
                    .setNeutralText(getString(R.string.not_now))
                    .setCancelable(false)
                    .showIfNeeded();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * runOnUiThread calls showRateDialog at once when already on the UI thread, as it is for the
     * main-thread Handler post.
     */
    private void showRateDialogOnUi() {
        try {
            runOnUiThread(QuranActivity.this::showRateDialog);
        } catch (Exception ignore) {
        }
    }

    /**
     * Given to ExitHandler as its exit callback; it only releases the shared interstitial holder.
     */
    private void finishWithAd() {
        InterstitialAdHolder.getInstance(this)
                .release();
    }

    /**
     * The View parameter lets this serve as a click-listener method reference.
     */
    private void openInfo(View v) {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivityForResult(intent, 87);
    }

    /**
     * Under request code 97, onActivityResult reloads the text when this screen returns RESULT_OK
     * without a true "cancel" extra. SelectActionListener also reaches this by clicking
     * translationsView.
     */
    private void openTranslations(View v) {

        Intent intent = new Intent(this, TranslationsActivity.class);
        startActivityForResult(intent, 97);

    }

    /**
     * Under request code 1, any return from settings, whatever its result code, rebuilds the list
     * through setupVerseList.
     */
    private void openSettings(View v) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * With no translation files selected, this only shows a Snackbar whose Select action opens the
     * translation picker, and returns without toggling. Otherwise it flips the Arabic flag,
     * redraws every row, retints the icon and shows an interstitial.
     */
    private void toggleArabic(View v) {
        if (AppSettings.getTranslationFiles().isEmpty()) {
            Snackbar snackbar =
                    Snackbar.make(
                                    findViewById(R.id.mainLayout),
                                    getString(R.string.select_one),
                                    Snackbar.LENGTH_LONG)
                            .setAction(
                                    getString(R.string.select),
                                    new SelectActionListener(this))
                            .setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
            snackbar.show();
            // Recoloring the Snackbar is best-effort; if it fails, the default background stays.
            try {
                View view = snackbar.getView();
                view.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.player_end_color));
            } catch (Exception ignore) {
            }
            return;
        }
        // toggleShowArabic returns the new state, which picks the toast text and the tint.
        boolean show = AppSettings.toggleShowArabic();
        adapter.notifyDataSetChanged();
        if (show) {
            showToast(getString(R.string.arabic_on));
            translationToggleIcon.setColorFilter(colorWhite);
        } else {
            showToast(getString(R.string.arabic_off));
            translationToggleIcon.setColorFilter(colorGray);
        }
        // Reached only on a real toggle, not on the Snackbar path above.
        InterstitialAdHolder.getInstance(this)
                .showAd(this);
    }

    /**
     * Moves the toolbar up by its own height and the player bar down by three times its height.
     * Heights are read at call time, so a bar that is not yet laid out (height 0) does not move.
     */
    private void hideBars() {
        toolbar
                .animate()
                .translationY(-toolbar.getHeight())
                .setInterpolator(hideInterpolator);
        playerLayout
                .animate()
                .translationY(playerLayout.getHeight() * 3)
                .setInterpolator(hideInterpolator);
    }

    /**
     * Translation 0 returns both bars to their laid-out positions.
     */
    private void showBars() {
        toolbar.animate().translationY(0).setInterpolator(showInterpolator);
        playerLayout.animate().translationY(0).setInterpolator(showInterpolator);
    }

    /**
     * Called from ReloadTask.onPostExecute on the UI thread once loading finishes.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new adapter so rows pick up the saved font size, carries over the measured player
     * height as the footer, and reloads all texts.
     */
    private void setupVerseList() {

        setZoomValue(AppSettings.getFontSize());
        adapter = new VersesAdapter(verseRepository.verses, this);
        adapter.setFooterHeight(playerHeight);
        verseList.setAdapter(adapter);

        new ReloadTask().execute();
    }

    /**
     * Every font change goes through here, so the two sizes never drift apart.
     */
    private void setZoomValue(int value) {
        zoomValue = value;
        // Integer division. Font size 20 gives translation size 8, and 21 gives 8 as well. Sizes
        // below 4 give a negative size.
        translationZoomValue = (zoomValue / 2) - 2;
    }

    /* package */ void showToast(String msg) {
        // Cancels any toast still showing so that quick repeated taps replace it instead of
        // queueing behind it.
        try {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        } catch (Exception e) {
        }

        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Only request codes 97 and 1 are acted on. For 97, the reload runs only with RESULT_OK,
     * non-null data and no true "cancel" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 97) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (!data.getBooleanExtra("cancel", false)) {
                        // A missing extra defaults to 0, which takes the force-Arabic-on branch.
                        int position = data.getIntExtra("positions", 0);
                        if (position == 0) {
                            if (!AppSettings.isShowArabic()) {
                                AppSettings.toggleShowArabic();
                                translationToggleIcon.setColorFilter(colorWhite);
                            }
                        } else if (pendingTranslationOpen) {
                            // The flag is cleared before the click so the Snackbar flow is used
                            // once. For example, positions 2 after Select clears it, runs
                            // toggleArabic through the icon click, and then reloads.
                            pendingTranslationOpen = false;
                            findViewById(R.id.disableTranslation).performClick();
                            showToast(getString(R.string.arabic_off));
                        }
                        // Runs after both branches so newly chosen translation files are loaded.
                        new ReloadTask().execute();
                    }
                }
            }
        } else if (requestCode == 1) {
            // Settings may have changed the font size, so the list is rebuilt rather than just
            // refreshed.
            setupVerseList();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // If ExitHandler throws, the default back behaviour runs instead, with the same exit
            // animation.
            new ExitHandler(this, this::finishWithAd)
                    .handleExit(this, R.anim.activity_exit);
        } catch (Exception ex) {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.activity_exit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        initialized = true;
        resumed = true;
        alive = true;
        reloadNeeded = false;

        // The new instance is not stored; everything after this uses AppSettings' static methods.
        new AppSettings(this);
        AppSettings.initTranslationDefaults(getResources().getStringArray(R.array.translations));
        InterstitialAdHolder.getInstance(this);

        super.onCreate(savedInstanceState);
        setZoomValue(AppSettings.getFontSize());
        this.scheduleRateRequest();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestFeature must come before setContentView, which is why this block precedes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.nav_color));
        }
        setContentView(R.layout.app_bar_quran);

        adContainer = findViewById(R.id.ad_view_container);
        BannerAdLifecycleObserver.attach(this, adContainer);
        // Constructed with the activity and not kept in a field.
        new SearchController(this);
        playerLayout = findViewById(R.id.player);
        endTimeText = findViewById(R.id.end_time);
        endTimeText.setText(TimeFormatter.formatDuration(1059787L));
        playerController = new PlayerBarView(this, findViewById(R.id.root_));
        adContainer.setVisibility(View.VISIBLE);

        toolbar = findViewById(R.id.toolbar);
        TextView toolBarTitle = findViewById(R.id.toolbar_title);
        toolBarTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/carolingia.ttf"));
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TranslationLoader.load(getApplicationContext());

        findViewById(R.id.info).setOnClickListener(this::openInfo);

        repeatIcon = findViewById(R.id.repeat);
        // The startup tint mirrors the saved repeat state; the listener below flips it.
        if (AppSettings.isOnRepeat()) {
            repeatIcon.setColorFilter(colorWhite);
        } else {
            repeatIcon.setColorFilter(colorGray);
        }
        repeatIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old value is read first, so the toast and tint follow the new state,
                        // !repeating.
                        boolean repeating = AppSettings.isOnRepeat();
                        AppSettings.setOnRepeat(!repeating);
                        if (!repeating) {
                            showToast(getString(R.string.repeat_on));
                            repeatIcon.setColorFilter(colorWhite);
                        } else {
                            showToast(getString(R.string.repeat_off));
                            repeatIcon.setColorFilter(colorGray);
                        }
                    }
                });

        translationsView = findViewById(R.id.translationsChoice);
        translationsView.setOnClickListener(this::openTranslations);

        findViewById(R.id.fontSizeChoice).setOnClickListener(this::openSettings);


        translationToggleIcon = findViewById(R.id.disableTranslation);
        // The startup tint follows the saved Arabic flag.
        if (AppSettings.isShowArabic()) {
            translationToggleIcon.setColorFilter(colorWhite);
        } else {
            translationToggleIcon.setColorFilter(colorGray);
        }
        translationToggleIcon.setOnClickListener(this::toggleArabic);

        verseList = findViewById(R.id.reciterListView);
        verseScroller = findViewById(R.id.fastscroll);
        // The adapter gets the repository's verses before any text is loaded; ReloadTask below
        // loads the texts and then refreshes the adapter.
        verseRepository = new VerseRepository(this);
        adapter = new VersesAdapter(verseRepository.verses, this);

        // Once the player bar is measured, reserve its height at the end of the list
        playerLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed on the first call so the height is read once and later
                                // layout passes do not reset the footer.
                                playerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                playerHeight = playerLayout.getMeasuredHeight();
                                // adapter is read when the callback fires, so a newer adapter from
                                // setupVerseList would get the height.
                                adapter.setFooterHeight(playerHeight);
                            }
                        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        verseList.setLayoutManager(linearLayoutManager);
        verseList.setItemAnimator(new DefaultItemAnimator());
        verseList.setAdapter(adapter);
        verseScroller.setRecyclerView(verseList);


        // barsHidden records which way the bars last moved.
        verseList.addOnScrollListener(
                new ScrollDirectionListener() {
                    @Override
                    public void onHide() {
                        hideBars();
                        barsHidden = true;
                    }

                    @Override
                    public void onShow() {
                        showBars();
                        barsHidden = false;
                    }
                });

        // First load; a blocking progress dialog covers it.
        new ReloadTask().execute();

        DiscreteZoomFrameLayout zoomMode = findViewById(R.id.zoom);
        // The provider supplies the saved font size as the zoom layout's reference value.
        zoomMode.setReferenceValueProvider(
                new ZoomReferenceProvider() {
                    @Override
                    public int getReferenceValue() {
                        return AppSettings.getFontSize();
                    }
                });
        zoomMode.setZoomListener(
                new ZoomChangeListener() {
                    @Override
                    public void onZoomStart() {
                    }

                    @Override
                    public void onZoomEnd(int zoomLevel) {
                        // Only a gesture's final level is saved; the intermediate levels from
                        // onZoomChange are not written.
                        AppSettings.setFontSize(zoomLevel);
                    }

                    @Override
                    public void onZoomChange(int zoomLevel) {
                        // Redraws every row live; for example, level 24 gives translationZoomValue
                        // 10.
                        setZoomValue(zoomLevel);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the shared interstitial holder and stops playback before the static flags mark
        // the screen gone.
        InterstitialAdHolder.clearInstance();
        playerController.stopPlayback();
        resumed = false;
        alive = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Each step is wrapped on its own so a failure in one still lets the later ones run.
        try {
            resumed = false;
        } catch (Exception ignore) {
        }
        try {
            PauseHandler.handlePause(this);
        } catch (Exception ignore) {
        }
        try {
            if (verseList != null
                    && verseList.getLayoutManager() != null) {
                // The cast holds because onCreate installs a LinearLayoutManager. With no visible
                // rows, RecyclerView.NO_POSITION (-1) is stored.
                AppSettings.setListPosition(((LinearLayoutManager) verseList.getLayoutManager()).findFirstVisibleItemPosition());
            }
        } catch (Exception ignore) {
        }

        // Posted after the position is saved, on the default EventBus.
        EventBus.getDefault().post(new ActivityPausedEvent());
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            if (instance == null) instance = this;
            resumed = true;
        } catch (Exception ignore) {
        }
        try {
            if (verseList != null
                    && verseList.getLayoutManager() != null) {
                // Scrolls back to the position onPause stored.
                verseList
                        .getLayoutManager()
                        .scrollToPosition(AppSettings.getListPosition());
            }
        } catch (Exception ignore) {
        }

        super.onResume();
    }

    /**
     * Each execute builds a new task; onCreate, setupVerseList and onActivityResult each start
     * one. The Arabic file loads before the translations, and a non-cancelable progress dialog
     * covers the work.
     */
    private class ReloadTask extends AsyncTask<String, Float, String> {

        private SweetAlertDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            String arabicFileAddress = AppSettings.getArabicFilePath();
            verseRepository.loadArabic(arabicFileAddress);
            // With no translation files selected, only Arabic is loaded.
            for (String fileAddress : AppSettings.getTranslationFiles()) {
                verseRepository.loadTranslation(fileAddress);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            refreshAdapter();
            try {
                // Guarded because a failure in onPreExecute leaves progressDialog null.
                progressDialog.dismiss();
            } catch (Exception ignore) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dialog creation is best-effort; loading goes ahead without it.
            try {
                progressDialog = new SweetAlertDialog(QuranActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.setTitleText(getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
            }
        }
    }
}

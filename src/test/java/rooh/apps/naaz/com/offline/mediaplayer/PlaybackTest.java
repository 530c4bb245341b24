/*
 * Tests audio playback end to end. It covers ForegroundService and its AudioPlayer, the main
 * screen's play bar, the playback notification and audio focus. The test plays the host's part:
 * each service start the app requests is picked up by deliverStartedService and run on one
 * ServiceController that is created once and then reused. The private player and MediaPlayer are
 * read by reflection, and await polls because some of the work happens off the main looper.
 * ShadowMediaPlayer reports every source as 60 seconds long, so the end time reads "01:00" and the
 * seek bar's maximum is 60000.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static rooh.apps.naaz.com.offline.AppTestSupport.idle;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import events.PlayerStateRequest;
import events.SeekEvent;
import rooh.apps.naaz.com.offline.AppTestSupport;
import rooh.apps.naaz.com.offline.QuranActivity;
import rooh.apps.quran.mishary.yaseen.one.R;
import translation.PlayStartTracker;
import translation.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private static final int DURATION = 60_000;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<QuranActivity> main;
    private QuranActivity activity;
    private ServiceController<ForegroundService> host;
    private ForegroundService service;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // Every data source gets a duration of 60000 and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    @After
    public void tearDown() {
        // Destroys the service between tests. A test that destroys it itself sets host to null, so
        // it is not destroyed twice.
        if (host != null) host.destroy();
    }

    /**
     * Up to 200 rounds of idling the looper followed by a 10 ms sleep, about 2 seconds, for state
     * set from a background queue.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not reached in 2 s");
    }

    /**
     * getDeclaredField looks only at the object's own class and not its superclasses. A missing
     * field fails the test as an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private AudioPlayer player() {
        return (AudioPlayer) field(service, "player");
    }

    private MediaPlayer mediaPlayer() {
        return (MediaPlayer) field(player(), "mediaPlayer");
    }

    private boolean playing() {
        return mediaPlayer().isPlaying();
    }

    /** The host's part: runs the service command the app asked for last. */
    private void deliverStartedService() {
        // Takes a started-service intent the app has queued; the test fails if it is not for
        // ForegroundService.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), intent.getComponent().getClassName());
        // The first delivery creates the service; later commands reuse the same instance, so the
        // player and its state carry over.
        if (host == null) {
            host = Robolectric.buildService(ForegroundService.class, intent).create();
            service = host.get();
        }
        // Every command runs with flags 0 and start id 1.
        host.withIntent(intent).startCommand(0, 1);
        idle();
    }

    private void startPlaying() throws Exception {
        // Lists ForegroundService among the running services in the ActivityManager shadow, so any
        // check the app makes of running services finds it.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, ForegroundService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        main = AppTestSupport.startMain();
        activity = main.get();
        // The download_circle button acts as play/pause on the bar, and its click asks for a
        // service start.
        view(R.id.download_circle).performClick();
        deliverStartedService();
        await(() -> player().getState() == AudioPlayer.PlayerState.PLAYING);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    private int playStarts() {
        // Reads the counter from the same preference file the main tests write, with 0 when
        // nothing is stored.
        return app.getSharedPreferences("rooh.apps.naaz.com.yaseen", Context.MODE_PRIVATE)
                .getInt(PlayStartTracker.playStartsKey, 0);
    }

    private String startTime() {
        return ((TextView) view(R.id.start_time)).getText().toString();
    }

    private Notification notification() {
        // The playback notification is posted with id 101; this returns null once it is cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(101);
    }

    private View notificationView() {
        // Applies the notification's RemoteViews into a throwaway FrameLayout, so its buttons can
        // be found and clicked like normal views.
        return notification().contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Compares the resource ids that the bar's and the notification's play drawables were created
     * from.
     */
    private void assertIcons(int bar, int notification) {
        ImageView barPlay = view(R.id.play);
        ImageView notificationPlay = notificationView().findViewById(R.id.play);
        assertEquals(bar, shadowOf(barPlay.getDrawable()).getCreatedFromResId());
        assertEquals(notification, shadowOf(notificationPlay.getDrawable()).getCreatedFromResId());
    }

    private void clickNotification(int id) {
        notificationView().findViewById(id).performClick();
        deliverStartedService();
    }

    @Test
    public void playFromTheBarStartsTheServiceAndShowsPlayingEverywhere() throws Exception {
        startPlaying();

        assertIcons(R.drawable.pause, R.drawable.apollo_holo_dark_pause);
        assertEquals(R.drawable.ic_notification, notification().getSmallIcon().getResId());
        // The service itself is the listener in the last focus request, so focus changes reach its
        // onAudioFocusChange.
        assertSame(service, shadowOf(audio()).getLastAudioFocusRequest().listener);
        assertEquals("01:00", ((TextView) view(R.id.end_time)).getText().toString());
        assertEquals(DURATION, ((SeekBar) view(R.id.seekbar)).getMax());
        // One start is counted for this first play.
        assertEquals(1, playStarts());
    }

    @Test
    public void draggingTheSeekBarMovesThePlayerAndTheShownTime() throws Exception {
        startPlaying();
        SeekBar bar = view(R.id.seekbar);
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x = bar.getWidth() / 2f;
        // Drags the thumb from x 1 to the middle of the bar, so the progress lands near 30000,
        // well past the 10000 check.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        int target = bar.getProgress();
        assertTrue("thumb moved to " + target, target > 10_000);

        await(() -> mediaPlayer().getCurrentPosition() >= target);
        // The shown start time follows the player's position, formatted by TimeFormatter.
        await(() -> startTime().equals(TimeFormatter.formatDuration(mediaPlayer().getCurrentPosition())));

        // 50000 ms, set in code and then wrapped in a start/stop tracking pair, so the listener
        // treats it as a seek by the user.
        int shown = DURATION - 10_000;
        bar.setProgress(shown);
        SeekBar.OnSeekBarChangeListener touch = shadowOf(bar).getOnSeekBarChangeListener();
        touch.onStartTrackingTouch(bar);
        touch.onStopTrackingTouch(bar);
        await(() -> mediaPlayer().getCurrentPosition() >= shown);
    }

    @Test
    public void barButtonPausesWithoutCountingAStartAndNotificationButtonPlaysAgain() throws Exception {
        startPlaying();
        // A second click pauses the player; pausing does not add to the start count.
        view(R.id.download_circle).performClick();
        deliverStartedService();
        assertFalse(playing());
        assertIcons(R.drawable.play, R.drawable.apollo_holo_dark_play);
        assertEquals(1, playStarts());
        // Answering a state request leaves the paused icons as they are.
        player().getPlayerState(new PlayerStateRequest());
        assertIcons(R.drawable.play, R.drawable.apollo_holo_dark_play);

        clickNotification(R.id.play);
        assertTrue(playing());
        assertIcons(R.drawable.pause, R.drawable.apollo_holo_dark_pause);
    }

    @Test
    public void finishedRecitationRestartsOnRepeatElseResetsBarAndStopsService() throws Exception {
        startPlaying();
        // With repeat on, letting the whole 60 seconds pass restarts the recitation near 0 and it
        // keeps playing.
        view(R.id.repeat).performClick();
        ShadowLooper.idleMainLooper(DURATION, TimeUnit.MILLISECONDS);
        assertTrue(playing());
        assertTrue(mediaPlayer().getCurrentPosition() < 1000);

        view(R.id.repeat).performClick();
        // With repeat off, the end of the recitation stops the service, cancels the notification
        // and resets the bar to 0 and "00:00".
        ShadowLooper.idleMainLooper(DURATION, TimeUnit.MILLISECONDS);
        await(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(playing());
        assertEquals(R.drawable.play, shadowOf(((ImageView) view(R.id.play)).getDrawable()).getCreatedFromResId());
        assertEquals("00:00", startTime());
        assertEquals(0, ((SeekBar) view(R.id.seekbar)).getProgress());
        assertNull(notification());
    }

    @Test
    public void transientFocusLossPausesUntilGainAndPermanentLossStops() throws Exception {
        startPlaying();
        // A transient loss pauses the player, and a later gain resumes it along with the icons. A
        // permanent loss stops at once, with no idle needed.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle();
        assertFalse(playing());
        assertIcons(R.drawable.play, R.drawable.apollo_holo_dark_play);

        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle();
        assertTrue(playing());
        assertIcons(R.drawable.pause, R.drawable.apollo_holo_dark_pause);

        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(playing());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(notification());
    }

    @Test
    public void exitFromTheNotificationStopsTheServiceAndResetsTheBar() throws Exception {
        startPlaying();
        SeekBar bar = view(R.id.seekbar);
        // Half the duration, so the reset after exit is visible on the bar.
        bar.setProgress(DURATION / 2);
        clickNotification(R.id.status_bar_collapse);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(notification());
        // Destroying the service abandons audio focus, and the service is the listener that is
        // given up.
        host.destroy();
        host = null;
        assertSame(service, shadowOf(audio()).getLastAbandonedAudioFocusListener());

        // Gives the bar 200 ms of looper time to reset.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, bar.getProgress());
        assertEquals("00:00", startTime());
        view(R.id.download_circle).performClick();
        // Playing again after exit counts a second start.
        assertEquals(2, playStarts());
    }

    @Test
    public void closingTheMainScreenStopsOnlyAnIdleService() throws Exception {
        startPlaying();
        // The main screen closes while audio plays; the seek posted afterwards still moves the
        // player, and the service keeps running.
        main.pause().stop().destroy();
        // The background queue handles this seek after the close event.
        EventBus.getDefault().post(new SeekEvent(1000));
        await(() -> mediaPlayer().getCurrentPosition() >= 1000);
        assertFalse(shadowOf(service).isStoppedBySelf());

        main = AppTestSupport.startMain();
        // On a reopened screen, the notification's play button pauses the player. After that,
        // closing the screen stops the now idle service.
        clickNotification(R.id.play);
        main.pause().stop().destroy();
        await(() -> shadowOf(service).isStoppedBySelf());
    }
}

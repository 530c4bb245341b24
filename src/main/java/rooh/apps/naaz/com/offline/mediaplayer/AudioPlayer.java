/*
 * Wraps one MediaPlayer that plays a single bundled asset and drives it through event-bus
 * messages. Play, pause, seek, reset, progress start and stop, and state requests arrive off the
 * main thread and call the matching public method. Each transition posts a PlaybackStateEvent and
 * updates the local state field, while a one-second scheduled task posts sticky ProgressEvents so
 * late subscribers still get the latest position. loadAsset must run before play, because it sets
 * the data source, prepares synchronously and publishes the sticky duration. On completion the
 * track restarts if repeat is on; otherwise progress resets to zero and COMPLETED is posted.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import translation.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.DurationEvent;
import events.IsPlayingResponse;
import events.PauseEvent;
import events.PlayEvent;
import events.PlayerStateRequest;
import events.ProgressEvent;
import events.ResetEvent;
import events.SeekEvent;
import events.StartProgressEvent;
import events.StopProgressEvent;

public class AudioPlayer {
    private final MediaPlayer mediaPlayer;
    private Context context;
    private String assetPath;
    /**
     * Set only by the constructor, pause, play and reset; completion and release leave it
     * unchanged.
     */
    private PlayerState state;

    private Runnable progressTask;

    /**
     * Created lazily by startProgressUpdates and nulled by stopProgressUpdates, so a shut-down
     * executor is never reused.
     */
    private ScheduledExecutorService executor;

    public AudioPlayer(Context context) {
        this.context = context;
        new AppSettings(context);
        EventBus.getDefault().register(this);
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion isPlaying() is false, so play() calls start(), which restarts a
                // completed MediaPlayer from the beginning.
                if (AppSettings.isOnRepeat()) {
                    play();
                } else {
                    // Passing true posts a zero-position sticky ProgressEvent, so the seek bar
                    // returns to the start.
                    stopProgressUpdates(true);
                    EventBus.getDefault().post(new PlaybackStateEvent(PlayerState.COMPLETED));
                }

            }
        });
        state = PlayerState.INITIALIZED;
    }

    private void startProgressUpdates() {
        if (executor == null)
            executor = Executors.newSingleThreadScheduledExecutor();
        if (progressTask == null) {
            progressTask = new Runnable() {
                @Override
                public void run() {
                    // Ticks while paused or after completion post nothing, so the last sticky
                    // position stays in place.
                    if (mediaPlayer == null || !mediaPlayer.isPlaying())
                        return;
                    int position = mediaPlayer.getCurrentPosition();
                    EventBus.getDefault().postSticky(new ProgressEvent(mediaPlayer.getDuration(), position));
                }
            };
        }
        // The first tick runs at once, then one follows every second.
        executor.scheduleAtFixedRate(progressTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void stopProgressUpdates(boolean resetToZero) {
        // If updates were never started, executor is null and shutdownNow throws; the catch
        // swallows it, so the zero-position post below is skipped too.
        try {
            // shutdownNow interrupts the scheduled task, and nulling both fields lets the next
            // startProgressUpdates build fresh ones.
            executor.shutdownNow();
            executor = null;
            progressTask = null;
            if (resetToZero)
                EventBus.getDefault().postSticky(new ProgressEvent(mediaPlayer.getDuration(), 0));
        } catch (Exception x) {
        }
    }

    public PlayerState getState() {
        return state;
    }

    public void publishDuration() {
        if (mediaPlayer == null)
            return;
        int duration = mediaPlayer.getDuration();
        EventBus.getDefault().postSticky(new DurationEvent(duration));
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception x) {
        }
        return false;
    }

    public void loadAsset(String path) {
        assetPath = path;
        // The offset and length select the asset's byte range inside the packaged file;
        // try-with-resources closes the descriptor once setDataSource has it.
        try (AssetFileDescriptor afd = context.getAssets().openFd(path)) {
            long off = afd.getStartOffset();
            long len = afd.getLength();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), off, len);
        } catch (Exception x) {

        }
        try {
            // prepare() is synchronous, so publishDuration below already sees the track length.
            mediaPlayer.prepare();
        } catch (Exception x) {

        }
        publishDuration();
    }

    public void pause() {
        if (mediaPlayer == null)
            return;
        // Only a playing player is paused, so repeated PauseEvents post no duplicate PAUSED state.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            EventBus.getDefault().post(new PlaybackStateEvent(PlayerState.PAUSED));
            state = PlayerState.PAUSED;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getPlayerState(PlayerStateRequest event) {
        int status = 0;
        try {
            // The codes are 2 while playing, 1 after pause(), and 0 otherwise. For example, after
            // completion without repeat, isPlaying() is false and state is still PLAYING, which
            // gives 0.
            status = mediaPlayer.isPlaying() ? 2 : state == PlayerState.PAUSED ? 1 : 0;
        } catch (Exception x) {
        }
        EventBus.getDefault().post(new IsPlayingResponse(status));
    }

    public void play() {
        if (mediaPlayer == null)
            return;
        // start() and the progress schedule run only when the player is not already playing.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startProgressUpdates();
            EventBus.getDefault().post(new PlaybackStateEvent(PlayerState.PLAYING));
            state = PlayerState.PLAYING;
        }
    }

    public void release() {
        if (mediaPlayer == null)
            return;
        // Progress stops before release() because the scheduled task queries the player. COMPLETED
        // then lets listeners stop, and unregistering ends bus handling for this instance.
        stopProgressUpdates(false);
        mediaPlayer.release();
        EventBus.getDefault().post(new PlaybackStateEvent(PlayerState.COMPLETED));
        EventBus.getDefault().unregister(this);
    }

    public void reset() {
        if (mediaPlayer == null)
            return;
        // reset() returns MediaPlayer to idle, so the same asset must be loaded and prepared again
        // before it can play; loadAsset also republishes the duration.
        mediaPlayer.reset();
        loadAsset(assetPath);
        // The zero-position ProgressEvent goes out after reloading, when getDuration reports the
        // prepared length.
        stopProgressUpdates(true);
        EventBus.getDefault().post(new PlaybackStateEvent(PlayerState.INITIALIZED));
        state = PlayerState.INITIALIZED;
    }

    /**
     * The position is in milliseconds, the unit MediaPlayer.seekTo takes; any exception is
     * swallowed.
     */
    public void seekTo(int position) {
        try {
            if (mediaPlayer != null)
                mediaPlayer.seekTo(position);
        } catch (Exception x) {
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PauseEvent event) {
        pause();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ResetEvent event) {
        reset();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SeekEvent event) {
        seekTo(event.position);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PlayEvent event) {
        play();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(StartProgressEvent event) {
        startProgressUpdates();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(StopProgressEvent event) {
        stopProgressUpdates(false);
    }

    /**
     * INITIALIZED holds until the first play and again after reset. COMPLETED is only ever posted
     * in events, never stored in state.
     */
    enum PlayerState {
        PLAYING, PAUSED, COMPLETED, INITIALIZED
    }
}

/*
 * Binds the player bar views (seek bar, elapsed and total time, play and download icons) to the
 * playback service through the event bus. Tapping the download icon starts a spin and sends the
 * start action, which toggles playback. While the user drags the seek bar, progress updates are
 * held back; the final value goes out as a SeekEvent on release. Sticky IsPlayingResponse,
 * DurationEvent and ProgressEvent subscriptions restore the bar's state as soon as it registers,
 * and PlaybackStateEvent switches icons and the paused blink. stopPlayback unregisters the bar and
 * tells the service the view closed.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import translation.AppSettings;
import translation.PlayStartTracker;
import translation.TimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.DurationEvent;
import events.IsPlayingResponse;
import events.PlayerViewClosedEvent;
import events.ProgressEvent;
import events.SeekEvent;

import rooh.apps.naaz.com.offline.InterstitialAdHolder;
import rooh.apps.quran.mishary.yaseen.one.R;

public class PlayerBarView {
    private final SeekBar seekBar;
    private final TextView startTimeView;
    private final TextView endTimeView;
    private final ImageView playButton;
    private final ImageView downloadIcon;
    private final Activity activity;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private boolean seeking;
    /**
     * True only after status 2 with the service running; a tap while this is false counts as a new
     * play start.
     */
    boolean playing;
    /**
     * Shared by all bars: a full spin each second for the download icon while starting, and a 500
     * ms fade that reverses forever to blink the elapsed time while paused.
     */
    private static final Animation rotateAnimation, fadeAnimation;

    static {

        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(500);
        fadeAnimation.setStartOffset(20);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
    }

    public static final int whiteColor = Color.parseColor("#ffffff");
    public static final int accentColor = Color.parseColor("#EE6630");

    public PlayerBarView(Activity activity, View playerContainer) {
        seekBar = playerContainer.findViewById(R.id.seekbar);
        startTimeView = playerContainer.findViewById(R.id.start_time);
        startTimeView.setText(TimeFormatter.formatDuration(0L));
        endTimeView = playerContainer.findViewById(R.id.end_time);
        downloadIcon = playerContainer.findViewById(R.id.download_circle);
        playButton = playerContainer.findViewById(R.id.play);
        this.activity = activity;
        setupListeners();
        EventBus.getDefault().register(this);

    }


    /**
     * Matches running services by class name. Status 2 counts only when ForegroundService is
     * found, so a sticky response left over from a stopped service shows no pause icon.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ForegroundService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void resetProgress() {
        seekBar.setProgress(0);
        // Formats 0 and 0 as two-digit fields, giving 00:00.
        startTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));
    }

    private void onDownloadClicked(View v) {
        // The accent tint and spin mark a pending start; the PlaybackStateEvent handler clears
        // both when any state arrives.
        downloadIcon.setColorFilter(PlayerBarView.accentColor, PorterDuff.Mode.MULTIPLY);
        downloadIcon.startAnimation(rotateAnimation);
        startPlaybackService();
    }

    private void startPlaybackService() {
        Intent startIntent = new Intent(activity, ForegroundService.class);
        startIntent.setAction("com.truiton.foregroundservice.action.startforeground");
        activity.startService(startIntent);
        // playing still holds its value from before the tap. A tap from not playing records a play
        // start and shows the interstitial ad; a tap that pauses does neither.
        if (!playing) {
            PlayStartTracker.onPlayStarted(activity);
            InterstitialAdHolder.getInstance(activity).showAd(activity);
        }
    }

    private void setupListeners() {
        downloadIcon.setOnClickListener(this::onDownloadClicked);
        // seeking stops ProgressEvent from moving the thumb while the user drags. lastProgress is
        // the thumb's position when the touch starts, then the last position the user set.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int lastProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made for progress events arrive with fromUser false and are
                // ignored.
                if (!fromUser)
                    return;
                lastProgress = progress;
                seeking = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Sends the thumb value in milliseconds, since max is the track duration; a touch
                // without movement seeks to the current spot.
                EventBus.getDefault().post(new SeekEvent(lastProgress));
            }
        });
    }


    public void stopPlayback() {
        // Unregisters first, so this bar ignores the status 0 the service posts while it stops.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new PlayerViewClosedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getIsPlayingResponse(IsPlayingResponse event) {
        // Status 2 restores the full display from the sticky duration and progress, since this bar
        // may register after those were posted.
        if (isServiceRunning() && event.status == 2) {
            playButton.setImageResource(R.drawable.pause);
            playing = true;
            try {
                DurationEvent durationEvent = EventBus.getDefault().getStickyEvent(DurationEvent.class);
                if (durationEvent != null) {
                    seekBar.setMax(durationEvent.duration);
                    String endTime = TimeFormatter.formatDuration(durationEvent.duration);
                    endTimeView.setText(endTime);
                }
                ProgressEvent progressEvent = EventBus.getDefault().getStickyEvent(ProgressEvent.class);
                if (progressEvent != null) {
                    // The animated setProgress overload exists only from API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        seekBar.setProgress(progressEvent.position, true);
                    } else {
                        seekBar.setProgress(progressEvent.position);
                    }
                    String startTime = TimeFormatter.formatDuration(progressEvent.position);
                    startTimeView.setText(startTime);
                    // Each shown position is saved as the last start time.
                    AppSettings.setLastStartTime(progressEvent.position);
                }
            } catch (Exception x) {
            }
        } else if (event.status == 0) {
            // Status 0 (idle or exited) clears the bar and time to 00:00 after a 200 ms delay on
            // the main looper.
            playing = false;
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::resetProgress, 200);

        } else if (event.status == 1) {
            // Status 1 only clears the flag; PlaybackStateEvent sets the play icon.
            playing = false;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DurationEvent event) {
        // Duration and progress positions are both MediaPlayer milliseconds, so a full bar matches
        // the track end.
        seekBar.setMax(event.duration);
        String endTime = TimeFormatter.formatDuration(event.duration);
        endTimeView.setText(endTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onMessageEvent(ProgressEvent event) {
        try {
            // While the user drags, ticks are skipped so the thumb stays under the finger.
            if (!seeking) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekBar.setProgress(event.position, true);
                } else {
                    seekBar.setProgress(event.position);
                }
                String startTime = TimeFormatter.formatDuration(event.position);
                startTimeView.setText(startTime);
                AppSettings.setLastStartTime(event.position);
            }
        } catch (Exception x) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlaybackStateEvent state) {
        // Any state change ends the download spinner started in onDownloadClicked.
        downloadIcon.clearAnimation(); //Clearing download animation trigger
        downloadIcon.setColorFilter(whiteColor, PorterDuff.Mode.MULTIPLY);
        switch (state.state) {
            case PAUSED:
                playButton.setImageResource(R.drawable.play);
                startTimeView.startAnimation(fadeAnimation);
                break;
            // PLAYING falls through into default, so the pause icon is set and the blink stops;
            // INITIALIZED takes only the default path.
            case PLAYING:
                playButton.setImageResource(R.drawable.pause);
            default:
                startTimeView.clearAnimation();
                break;
            // COMPLETED comes after default, so only its own label reaches it: play icon, no
            // blink, and time and bar back to zero.
            case COMPLETED:
                playButton.setImageResource(R.drawable.play);
                startTimeView.clearAnimation();
                startTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));
                seekBar.setProgress(0);
        }
    }
}

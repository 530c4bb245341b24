/*
 * Hosts the AudioPlayer inside a media-playback foreground service whose custom notification has a
 * play/pause button and an exit button. Those buttons and the player bar send intents to
 * onStartCommand. The start action toggles by player state: it loads and plays the asset the first
 * time, then pauses or resumes. The exit action stops the service. Audio focus is requested when
 * playback starts or resumes; a permanent loss stops the service, and a transient loss pauses with
 * a flag to resume on regain. COMPLETED states and a closed player view stop the service only when
 * nothing is playing, and onDestroy releases focus and the player.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.IsPlayingResponse;
import events.PlayEvent;
import events.PlayerViewClosedEvent;

import rooh.apps.naaz.com.offline.QuranActivity;
import rooh.apps.quran.mishary.yaseen.one.R;

public class ForegroundService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Assigned only inside buildNotification on API 26 and later, so it stays null on older
     * devices; the focus-loss path checks for null.
     */
    private NotificationManager notificationManager;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private AudioPlayer player;
    /**
     * Built once in onCreate with click intents attached; buildNotification only swaps the play
     * icon before each post.
     */
    private RemoteViews smallView, expandedView;
    /**
     * True only after a transient focus loss interrupted playback; read on AUDIOFOCUS_GAIN and
     * cleared by unlisted focus changes.
     */
    private boolean resumeOnFocus;

    @Override
    public IBinder onBind(Intent intent) {
        // Clients start this service with intents; binding returns null.
        return null;
    }

    private Notification buildNotification(boolean isPlaying) {
        Intent notificationIntent = new Intent(this, QuranActivity.class);
        notificationIntent.setAction("com.truiton.foregroundservice.action.main");
        // SINGLE_TOP with REORDER_TO_FRONT brings an existing QuranActivity forward instead of
        // stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent;
        // API 31 and later require an explicit mutability flag, so IMMUTABLE is passed there and
        // no flags below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);
        }
        // The icon shows the action a tap will take: pause while playing, play otherwise.
        int drawable = isPlaying ? R.drawable.apollo_holo_dark_pause : R.drawable.apollo_holo_dark_play;
        expandedView.setImageViewResource(R.id.play, drawable);
        smallView.setImageViewResource(R.id.play, drawable);
        String NOTIFICATION_CHANNEL_ID = "YaseenService";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelName = "YaseenService";
            // Creating a channel that already exists with the same values does nothing, so this
            // call on every notification keeps one channel; low importance means updates make no
            // sound.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            channel.canShowBadge();
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }


        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // setOngoing keeps the notification from being swiped away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setCustomContentView(smallView)
                .setCustomBigContentView(expandedView)
                // small status bar icon (app drawable resource id)
                .setSmallIcon(2131230921)
                .setLargeIcon(icon)
                .setContentIntent(pendingIntent)
                .setOngoing(true);

        return builder.build();
    }


    /**
     * Posts sticky status 0 so a player bar resets its display, even one that registers later,
     * then leaves the foreground and stops. Any exception still ends in stopping the service.
     */
    private void stopIfIdle() {
        try {
            if (player == null || !player.isPlaying()) {
                EventBus.getDefault().postSticky(new IsPlayingResponse(0));
                stopForeground(true);
                stopSelf();
            }
        } catch (Exception x) {
            stopForeground(true);
            stopSelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PlaybackStateEvent stateEvent) {
        // COMPLETED is posted on a natural end without repeat and by AudioPlayer.release.
        if (stateEvent.state == AudioPlayer.PlayerState.COMPLETED) {
            stopIfIdle();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PlayerViewClosedEvent serviceEvent) {
        // Closing the bar stops the service unless audio is playing, so running playback continues
        // in the background.
        stopIfIdle();
    }

    private void releaseAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(this);
        }
    }

    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Requests long-term focus on the music stream with this service as the listener that
            // abandonAudioFocus later removes.
            am.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Calling startForeground again with the same id replaces the shown notification, which is how
     * the play icon switches. On API 29 and later the media-playback type is declared.
     */
    public void startForegroundNotification(boolean isPlaying) {
        Notification notification =
                buildNotification(isPlaying);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(101,
                    notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(101,
                    notification);
        }
    }

    /**
     * Acts only while playing, then reposts the notification with the play icon; AudioPlayer.pause
     * posts PAUSED for the bar.
     */
    public void pause() {
        if (player == null)
            return;
        if (!player.isPlaying())
            return;
        if (player != null)
            player.pause();
        startForegroundNotification(false);
    }

    /**
     * Acts only when not playing; it starts the player and reposts the notification with the pause
     * icon.
     */
    public void resume() {
        if (player == null)
            return;
        if (player.isPlaying())
            return;
        if (player != null) {
            player.play();
        }
        startForegroundNotification(true);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:

                // Resumes only if a transient loss had interrupted playback.
                if (resumeOnFocus) resume();
                break;
            // On a permanent loss the service pauses, drops the notification and stops. Below API
            // 26 notificationManager is null and cancel is skipped, but stopForeground(true) has
            // already removed the notification.
            case AudioManager.AUDIOFOCUS_LOSS:
                try {
                    pause();
                } catch (Exception x) {
                }
                stopForeground(true);
                if (notificationManager != null) notificationManager.cancel(101);
                stopSelf();
                break;
            // Records whether audio was playing, so AUDIOFOCUS_GAIN restarts only playback that
            // this loss interrupted.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                try {
                    if (player != null && player.isPlaying()) {
                        pause();
                        resumeOnFocus = true;
                    } else {
                        resumeOnFocus = false;
                    }
                } catch (Exception x) {
                }
                break;
            // Any other change, such as a duck request, clears the flag without touching playback.
            default:
                resumeOnFocus = false;
        }
    }


    @Override
    public void onCreate() {
        // The player registers on the event bus in its constructor, so bus commands reach it from
        // service creation onward.
        player = new AudioPlayer(this);
        EventBus.getDefault().register(this);
        smallView = new RemoteViews(getPackageName(), R.layout.notif_small);
        expandedView = new RemoteViews(getPackageName(), R.layout.notif_expanded);
        // The play button carries the same start action the bar sends, so a tap toggles through
        // onStartCommand.
        PendingIntent playIntent;
        Intent startIntent = new Intent(this, ForegroundService.class);
        startIntent.setAction("com.truiton.foregroundservice.action.startforeground");

        // Both pending intents use request code 0 but differ in action, so the system keeps them
        // distinct.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            playIntent = PendingIntent.getService(this,
                    0, startIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            playIntent = PendingIntent.getService(this,
                    0, startIntent, 0);
        }
        PendingIntent exitIntent;
        Intent exitNotificationIntent = new Intent(this, ForegroundService.class);
        exitNotificationIntent.setAction("com.truiton.foregroundservice.action.exit");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            exitIntent = PendingIntent.getService(this,
                    0, exitNotificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            exitIntent = PendingIntent.getService(this,
                    0, exitNotificationIntent, 0);
        }
        expandedView.setOnClickPendingIntent(R.id.play, playIntent);
        smallView.setOnClickPendingIntent(R.id.play, playIntent);

        smallView.setOnClickPendingIntent(R.id.status_bar_collapse, exitIntent);
        expandedView.setOnClickPendingIntent(R.id.status_bar_collapse, exitIntent);
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action, as on a sticky restart, is ignored and leaves the service idle.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.truiton.foregroundservice.action.startforeground":

                    // Tapping toggles by state: the first tap loads and plays, and later taps
                    // pause or resume.
                    switch (player.getState()) {
                        case INITIALIZED: {
                            // The notification goes up before the synchronous prepare in
                            // loadAsset. Playback itself starts through PlayEvent, which
                            // AudioPlayer handles on a background thread.
                            startForegroundNotification(true);
                            requestAudioFocus();
                            player.loadAsset("mp3/yaseen.mp3");
                            EventBus.getDefault().post(new PlayEvent());
                            // Sticky status 2 tells any bar, even one registered later, that
                            // playback is on.
                            EventBus.getDefault().postSticky(new IsPlayingResponse(2));
                            break;
                        }
                        case PLAYING: {
                            player.pause();
                            startForegroundNotification(false);
                            // Status 1 marks the player paused for the bar; AudioPlayer.pause also
                            // posts PAUSED, which switches the bar's icon.
                            EventBus.getDefault().postSticky(new IsPlayingResponse(1));
                            break;
                        }
                        case PAUSED: {
                            requestAudioFocus();
                            player.play();
                            startForegroundNotification(true);
                            EventBus.getDefault().postSticky(new IsPlayingResponse(2));
                            break;
                        }
                    }
                    break;
                case "com.truiton.foregroundservice.action.exit":
                    // Sticky status 0 makes the bar reset its seek bar and time; onDestroy then
                    // releases focus and the player.
                    EventBus.getDefault().postSticky(new IsPlayingResponse(0));
                    stopForeground(true);
                    stopSelf();
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, delivering a
        // null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering before player.release() keeps the COMPLETED event that release posts from
        // reaching stopIfIdle on a service already being destroyed.
        releaseAudioFocus();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        player.release();
    }
}

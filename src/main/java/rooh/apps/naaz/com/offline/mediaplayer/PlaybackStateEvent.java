/*
 * Carries an AudioPlayer state change as an event-bus message.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class PlaybackStateEvent {
    public final AudioPlayer.PlayerState state;

    public PlaybackStateEvent(AudioPlayer.PlayerState newState) {
        super();
        state = newState;
    }
}

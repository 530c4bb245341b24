package events;

/**
 * Immutable carrier for the playback position and the duration, both in milliseconds.
 */
public class ProgressEvent {
    public final int duration;
    public final int position;

    public ProgressEvent(int duration, int position) {
        this.duration = duration;
        this.position = position;
    }
}

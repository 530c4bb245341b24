package events;

/**
 * Immutable carrier for the length of the loaded recitation, in milliseconds.
 */
public class DurationEvent {
    public final int duration;

    public DurationEvent(int duration) {
        this.duration = duration;
    }
}

package events;

/**
 * Immutable carrier for a seek target, in milliseconds.
 */
public class SeekEvent {
    public final int position;

    public SeekEvent(int position) {
        this.position = position;
    }
}

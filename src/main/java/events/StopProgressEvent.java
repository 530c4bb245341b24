package events;

/**
 * Event carrier without data.
 */
public class StopProgressEvent {
}

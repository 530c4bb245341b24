package events;

/**
 * Immutable carrier for the player's status: 2 playing, 1 paused, 0 stopped.
 */
public class IsPlayingResponse {
    public final int status;

    public IsPlayingResponse(int status) {
        this.status = status;
    }
}

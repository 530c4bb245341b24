package consent;

/** Posted when the user has refused consent for ads. */
public class ConsentNotGrantedEvent {
}

package consent;

/** Posted when the user has given consent for ads. */
public class ConsentGrantedEvent {
}

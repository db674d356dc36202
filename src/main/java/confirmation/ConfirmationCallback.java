package confirmation;

/** Answer to a question put to the user, e.g. respond("YES") from a "try again" button. */
public interface ConfirmationCallback {
    void respond(String answer);
}

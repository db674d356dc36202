/*
 * Single-method callback that receives an answer string.
 */
package confirmation;

public interface ConfirmationCallback {
    void respond(String answer);
}

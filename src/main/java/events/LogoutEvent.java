/*
 * Event with no data that Theme7MainActivity turns into a logout and a content reset.
 */
package events;

public final class LogoutEvent {
}

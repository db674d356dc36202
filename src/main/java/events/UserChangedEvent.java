/*
 * Event with no data; Theme7MainActivity refreshes its drawer items when it arrives.
 */
package events;

public final class UserChangedEvent {
}

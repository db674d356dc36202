/*
 * Event with no data, whose type alone is the message subscribers match.
 */
package events;

public final class UpdateEvent {
}

package events;

/** Posted after a change the open screens should redraw for. */
public final class UpdateEvent {
}

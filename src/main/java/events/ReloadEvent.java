package events;

/** Posted when a product list should load its content again. */
public final class ReloadEvent {
}

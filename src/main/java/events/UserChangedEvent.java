package events;

/** Posted when the signed-in user changes (login, logout, profile update). */
public final class UserChangedEvent {
}

package events;

/** Posted after the session is cleared; screens holding user data reset. */
public final class LogoutEvent {
}

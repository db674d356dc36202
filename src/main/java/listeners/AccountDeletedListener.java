/*
 * Stateless shared Runnable that posts a LogoutEvent on the default EventBus, so subscribers such
 * as the main screen end the session.
 */
package listeners;

import org.greenrobot.eventbus.EventBus;

import events.LogoutEvent;

public final class AccountDeletedListener implements Runnable {
    public static final AccountDeletedListener INSTANCE = new AccountDeletedListener();

    @Override
    public void run() {
        EventBus.getDefault().post(new LogoutEvent());
    }
}

/*
 * Runnable that posts a ReloadEvent on the default EventBus when its type is 0; FETCH_TASK and
 * NOOP_TASK are shared instances for types 0 and 1.
 */
package app.ui;

import org.greenrobot.eventbus.EventBus;

import events.ReloadEvent;

public final class EventPostTask implements Runnable {

    /**
     * Both instances hold only their type, so they can be reused for any number of posts.
     */
    public static final EventPostTask FETCH_TASK = new EventPostTask(0);
    public static final EventPostTask NOOP_TASK = new EventPostTask(1);

    public final int type;

    public EventPostTask(int i) {
        this.type = i;
    }

    @Override
    public final void run() {
        // only type 0 posts an event, any other type does nothing
        switch (this.type) {
            case 0:
                EventBus.getDefault().post(new ReloadEvent());
                return;
            default:
                return;
        }
    }
}

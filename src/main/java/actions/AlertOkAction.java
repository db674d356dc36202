/*
 * Posts a new UpdateEvent on the default EventBus when run. Each registered BelritoBaseActivity
 * handles it in onUpdateEvent on the main thread, and the stored activity and kind are not read
 * here.
 */
package actions;

import com.belrito.base.activity.BelritoBaseActivity;

import org.greenrobot.eventbus.EventBus;

import events.UpdateEvent;

public final class AlertOkAction implements Runnable {
    public final BelritoBaseActivity activity;
    public final int kind;

    public AlertOkAction(BelritoBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new UpdateEvent());
    }
}

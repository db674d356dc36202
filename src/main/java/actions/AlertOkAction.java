package actions;

import com.belrito.base.activity.BelritoBaseActivity;

import org.greenrobot.eventbus.EventBus;

import events.UpdateEvent;

/** OK of a success message: the open screens redraw with the changed data. */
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

/*
 * Click handler with no state, shared through INSTANCE, that posts a LogoutEvent on the default
 * EventBus on every click.
 */
package app.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import events.LogoutEvent;

public final class ShowcaseClickListener implements View.OnClickListener {

    public static final ShowcaseClickListener INSTANCE = new ShowcaseClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new LogoutEvent());
    }
}

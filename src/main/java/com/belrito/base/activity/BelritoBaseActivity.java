package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.UpdateEvent;

/** Base of every screen: keeps the resumed screen as the current activity and refreshes on UpdateEvent. */
public class BelritoBaseActivity extends AppCompatActivity {
    public static int requestCode = 100;
    private static Activity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (current == this) current = null;
        super.onDestroy();
    }

    /** The screen in front, or null when none is resumed. */
    public Activity getCurrentActivity() {
        return current;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        if (!isFinishing()) runOnUiThread(new ActivityActionRunnable(this, 0));
    }

    /** Redraws the screen with fresh data; screens with their own data override it. */
    public void refreshUi() {
        recreate();
    }
}

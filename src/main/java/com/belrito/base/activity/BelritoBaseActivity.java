/*
 * Base activity. Each instance is registered with EventBus from onCreate to onDestroy and answers
 * UpdateEvent on the main thread. A static field tracks the last resumed activity, and static
 * helpers return the shared GraphClient and the stored customer.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.User;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.UpdateEvent;
import io.realm.Realm;
import shopify.GraphClient;

public class BelritoBaseActivity extends AppCompatActivity {
    public static int requestCode = 100;
    /**
     * Last resumed activity. onDestroy clears it only while it still points to this activity, so a
     * newer activity's value is kept.
     */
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

    public Activity getCurrentActivity() {
        return current;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // The subscriber already runs on the main thread. The isFinishing check skips screens that
        // are closing.
        if (!isFinishing()) runOnUiThread(new ActivityActionRunnable(this, 0));
    }

    public void refreshUi() {
        recreate();
    }

    public static GraphClient graph() {
        return BelritoApplication.instance.getGraphClient();
    }

    public static User customer() {
        // Opens the default Realm on the calling thread for each call.
        return AppSettings.getCustomer(Realm.getDefaultInstance());
    }

    public void showMessage(String message) {
        // The dialog is posted with runOnUiThread, so this can be called from worker threads. The
        // OK button text is upper-cased.
        runOnUiThread(() -> new AlertDialogHelper(this).showMessage(message, getString(R.string.button_title_ok).toUpperCase(), null, false));
    }
}

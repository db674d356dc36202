package messaging;

import android.content.Intent;

import com.belrito.BelritoApplication;

/** Opens an intent that waited for a background task (e.g. a notification's screen), outside any activity. */
public final class IntentHandler {
    public static void handle(Intent intent) {
        BelritoApplication.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

/*
 * Starts the intent from the application object and adds FLAG_ACTIVITY_NEW_TASK, which a
 * non-activity context needs to launch an activity.
 */
package messaging;

import android.content.Intent;

import com.belrito.BelritoApplication;

public final class IntentHandler {
    public static void handle(Intent intent) {
        BelritoApplication.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

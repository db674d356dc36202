/*
 * WorkManager job that posts the welcome push notification once and reports its delivery to the
 * enabled analytics integrations. A shared-preferences flag gates the send. After posting, the
 * flag and a generated push id are committed. The Klaviyo, tracker, Adjust and Firebase blocks
 * then read that id back to tag their events.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity
import com.belrito.base.model.Integration
import com.belrito.base.util.AppSettings
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.EventTracker
import com.belrito.base.util.NotificationSender
import firebase.EnhancedEventFactory
import helpers.ParamMapFactory
import klaviyo.CustomerProfile
import klaviyo.KlaviyoApi
import org.json.JSONObject
import tracking.ShopneyTracker
import java.util.Objects

class WelcomePushWorker(var context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // When no welcome push settings are stored, nothing happens and the worker still reports
        // success.
        AppSettings.getWelcomePushNotification()?.let {
            // The welcome push is only sent once
            if (!BelritoApplication.instance.sharedPreferences.getBoolean("welcomePush", false)) {
                val title = it.title
                val message = it.message
                val storeSlug = it.storeSlug
                val intent = Intent(context, ScanActivity::class.java)
                intent.putExtra("welcomePush", true)
                NotificationSender(context).showNotification(title, message, intent, storeSlug)
                // commit() writes synchronously, so the flag is saved before the tracking below
                // runs; any later run of this worker then skips the whole block.
                BelritoApplication.instance.sharedPreferences.edit().putBoolean("welcomePush", true).commit()
                // The push id joins the unique id with the current time in milliseconds, so id abc
                // at 1700000000000 gives abc1700000000000.
                BelritoApplication.instance.sharedPreferences.edit().putString("welcomePushId", CommonFunctions.getUniqueId() + System.currentTimeMillis()).commit()

                Objects.requireNonNull(EventTracker.getInstance())
                if (Integration.isKlaviyoEnabled()) {
                    // Sends a Klaviyo event named Welcome Push Notification Sent, with an empty
                    // properties object and a profile built from a new CustomerProfile.
                    KlaviyoApi.sendEvent("https://a.klaviyo.com/client/events/?company_id=", KlaviyoApi.buildEvent("Welcome Push Notification Sent", JSONObject(), KlaviyoApi.buildProfile(KlaviyoApi.toJson(CustomerProfile()))))
                }

                if (Integration.isKlaviyoEnabled()){
                    // The tracked parameters are action delivered and type welcome, plus pushId
                    // when the stored id is non-empty.
                    val valueMap = ParamMapFactory.create(
                        "action",
                        "delivered",
                        "type",
                        "welcome"
                    )

                    val pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                    if (!TextUtils.isEmpty(pushId)) {
                        valueMap["pushId"] = pushId
                    }
                    ShopneyTracker.getInstance().trackEvent("shopneyPush", valueMap)
                }

                val eventTracker = EventTracker.getInstance()
                // Runs only when Adjust is enabled and the tracker holds an Adjust token map; the
                // event token is looked up under push_notification_opened.
                if (Integration.isAdjustEnabled() && eventTracker.adjustTokens != null) {
                    val adjustEvent = AdjustEvent(eventTracker.adjustTokens["push_notification_opened"])
                    // Each value is added both as a callback parameter and as a partner parameter,
                    // so both receive the same data.
                    adjustEvent.addCallbackParameter("action", "delivered")
                    adjustEvent.addPartnerParameter("action", "delivered")
                    adjustEvent.addCallbackParameter("type", "welcome")
                    adjustEvent.addPartnerParameter("type", "welcome")

                    // Reads back the id committed above; a missing or empty id leaves pushId off
                    // the event.
                    val pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                    if (!TextUtils.isEmpty(pushId)) {
                        adjustEvent.addCallbackParameter("pushId", pushId)
                        adjustEvent.addPartnerParameter("pushId", pushId)
                    }
                    Adjust.trackEvent(adjustEvent)
                }

                if (Integration.isFirebaseEnabled()) {
                    // Builds a Firebase event named push_notification_delivered with source
                    // shopneyPush, then adds type welcome and the optional pushId before sending.
                    val enhancedEvent = EnhancedEventFactory.create(
                        "push_notification_delivered",
                        "push_notification_delivered",
                        "source",
                        "shopneyPush"
                    )
                    enhancedEvent.put("type", "welcome")

                    val pushId = BelritoApplication.instance.sharedPreferences.getString("welcomePushId", "")
                    if (!TextUtils.isEmpty(pushId)) {
                        enhancedEvent.put("pushId", pushId)
                    }
                    enhancedEvent.send(BelritoApplication.instance.getApplicationContext())
                }
            }
        }

        return Result.success()
    }
}

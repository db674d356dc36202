/*
 * WorkManager job that shows an abandoned-cart notification from stored settings, but only when
 * the application's abandonCartEnabled flag is set, opening ScanActivity with an abandonCart
 * extra.
 */
package com.belrito.base.service

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belrito.BelritoApplication
import com.belrito.base.activity.ScanActivity
import com.belrito.base.util.AppSettings
import com.belrito.base.util.NotificationSender

class AbandonWorker(var context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        AppSettings.getAbandonCartNotification()?.let {
            val title = it.title
            val message = it.message
            val storeSlug = it.storeSlug
            if (BelritoApplication.instance.abandonCartEnabled) {
                val intent = Intent(context, ScanActivity::class.java)
                intent.putExtra("abandonCart", true)
                NotificationSender(context).showNotification(title, message, intent, storeSlug)
            }
        }

        // Success is returned even when no notification was shown, so WorkManager schedules no
        // retry.
        return Result.success()
    }
}

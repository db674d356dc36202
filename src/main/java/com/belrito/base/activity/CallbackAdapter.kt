/*
 * Adapts a single target object to five unrelated callback interfaces. Each callback casts target
 * to the type it expects, so an instance only works for the callback that matches its target.
 * Country picks update the shipping fragment and the shared CountrySettings, and service results
 * are moved to the main thread. Branch initialisation forwards a deep link to ScanActivity, task
 * completion hands an Intent to IntentHandler, and address-load results decide which address
 * runnable runs on the UI thread.
 */
package com.belrito.base.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.hbb20.CountryCodePicker
import com.belrito.BelritoApplication
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.model.CountryInfo
import com.belrito.base.model.CountrySettings
import com.belrito.base.service.ServiceConstants
import com.belrito.base.service.ServiceResultRunnable
import com.belrito.base.service.ValueCallback
import com.belrito.base.util.LoadCallback
import io.branch.referral.Branch
import io.branch.referral.BranchError
import messaging.IntentHandler
import org.json.JSONException
import org.json.JSONObject

class CallbackAdapter(private val target: Any) : ValueCallback, CountryCodePicker.OnCountryChangeListener,
    OnCompleteListener<Any>, Branch.BranchReferralInitListener,
    LoadCallback {

    override fun onCountrySelected() {
        val fragment = target as CommonShippingFragment
        // The name code passed to CountryInfo has the dotted capital İ replaced by a plain I.
        // countryCode below keeps the picker's value without that replacement.
        fragment.setCountry(
            CountryInfo(
                fragment.context,
                fragment.countryCodePicker!!.getSelectedCountryNameCode().replace("İ", "I")
            )
        )
        fragment.countryCode = fragment.countryCodePicker!!.getSelectedCountryNameCode()
        // CountrySettings.countryCode is shared state, so this selection also changes what every
        // other reader of that setting sees.
        CountrySettings.countryCode = fragment.countryCode
        fragment.countryName = fragment.countryCodePicker!!.getSelectedCountryName()
        fragment.countryText!!.text = fragment.countryName
    }

    override fun onResult(success: Boolean) {
        val service = target as ServiceConstants
        // The result is posted to the main looper, so ServiceResultRunnable runs on the main
        // thread whatever thread delivered the result.
        Handler(Looper.getMainLooper()).post(ServiceResultRunnable(service, success))
    }

    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        val activity = target as BranchActivity
        if (error == null) {
            // When there is no error, referringParams must be non-null, or the !! below throws.
            try {
                val intent = Intent(activity, ScanActivity::class.java)
                // Keys are tried in order: the Android deeplink path, then the generic deeplink
                // path, then the canonical URL. The first one present becomes both the launchUrl
                // extra and the app-wide deepLinkUrl. If none is present, ScanActivity still
                // opens, without a launchUrl.
                if (referringParams!!.has("\$android_deeplink_path")) {
                    intent.putExtra("launchUrl", referringParams["\$android_deeplink_path"].toString())
                    BelritoApplication.instance.deepLinkUrl =
                        referringParams["\$android_deeplink_path"].toString()
                } else if (referringParams.has("\$deeplink_path")) {
                    intent.putExtra("launchUrl", referringParams["\$deeplink_path"].toString())
                    BelritoApplication.instance.deepLinkUrl =
                        referringParams["\$deeplink_path"].toString()
                } else if (referringParams.has("\$canonical_url")) {
                    intent.putExtra("launchUrl", referringParams["\$canonical_url"].toString())
                    BelritoApplication.instance.deepLinkUrl =
                        referringParams["\$canonical_url"].toString()
                }
                activity.startActivity(intent)
                // Finishing removes the Branch activity from the back stack once ScanActivity has
                // been started.
                activity.finish()
            } catch (err: JSONException) {
                Log.i("BRANCH SDK catch", "" + err.getLocalizedMessage());
                activity.finish()
                // The JSON error is logged, the activity is finished, and the error is rethrown
                // wrapped in a RuntimeException, so it still reaches the caller.
                throw RuntimeException(err)
            }
            Log.i("BRANCH SDK", referringParams.toString())
        } else {
            Log.i("BRANCH SDK", error.message)
        }
    }

    override fun onComplete(task: Task<Any>) {
        // target must be the Intent to handle, and the task's own result is not read.
        IntentHandler.handle(target as Intent)
    }

    override fun onResult(success: Boolean, objects: Array<Any>?) {
        val activity = target as CommonChooseAdressActivity
        // A failure from MY_ACCOUNT falls through to ChooseAddressRunnable just like success.
        // Other pages run AddressSetupRunnable and return.
        if (!success || objects == null) {
            if (activity.from != null && activity.from!!.equals("MY_ACCOUNT")) {
            } else {
                activity.runOnUiThread(AddressSetupRunnable(activity))
                return
            }
        }
        // Reached on success with objects, and on any failure when the activity was opened from
        // MY_ACCOUNT.
        activity.runOnUiThread(ChooseAddressRunnable(activity, 0))
    }
}

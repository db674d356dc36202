/*
 * Runs one of several unrelated deferred actions, chosen by the integer id given at construction,
 * as a single Runnable type. The untyped target and action fields are cast inside run according to
 * that id, so passing a pair that does not match the id fails at run time with a
 * ClassCastException or NullPointerException. Id 0 delivers Facebook Graph responses and then
 * batch callbacks. Id 1 forwards an ExoPlayer DRM keys-loaded event, id 2 fills a shipping form,
 * and id 3 passes a string to a fragment. Any other id hands the pair to fs.a.
 */
package app.deferred

import android.text.InputType
import android.text.TextUtils
import android.util.Pair
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.belrito.BelritoApplication
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.TolstoyFragment
import com.belrito.base.model.CountryInfo
import com.belrito.base.model.CountrySettings
import com.belrito.base.model.User
import com.belrito.base.util.AppSettings
import com.uxcam.internals.fs
import com.uxcam.internals.ft
import forms.FormTypes.AddressForm
import io.realm.Realm

class ActionRunnable(
    val target: Any?,
    val action: Any?,
    val id: Int
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                run {
                    val runHashMapAndAction = target as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>?
                    val action = action as GraphRequestBatch

                    // Every per-request callback receives its response before any batch callback
                    // runs, so batch listeners only run after all of those callbacks have
                    // returned. A null list throws at the force-unwrap.
                    for (pair in runHashMapAndAction!!) {
                        pair.first.onCompleted(pair.second)
                    }
                    for (callback in action.callbacks) {
                        callback.onBatchCompleted(action)
                    }
                }
            }
            1 -> {
                // Target supplies the window index and media period id reported with the event,
                // and action is the listener that receives them.
                val eventData = target as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher
                (action as com.google.android.exoplayer2.drm.DrmSessionEventListener).onDrmKeysLoaded(eventData.windowIndex, eventData.mediaPeriodId)
            }
            2 -> {
                // The fragment must be non-null. The form may be null, and in that case only the
                // email field is filled.
                run { fillAddressForm(target as CommonShippingFragment, action as AddressForm?) }
            }
            3 -> {
                // Both the fragment and the message are force-unwrapped, so a null in either
                // throws.
                run { (target as TolstoyFragment?)!!.handleMessage((action as String?)!!) }
            }
            else -> {
                // Every id outside 0 to 3 lands here, negative ids included.
                fs.a(target as fs?, action as ft?)
            }
        }
    }

    fun fillAddressForm(commonShippingFragment: CommonShippingFragment, addressForm: AddressForm?) {
        val userInfo: User?
        val realm = Realm.getDefaultInstance()
        // The stored customer is read from the default Realm and may be null.
        userInfo = AppSettings.getCustomer(realm)
        var email = ""
        // Guest checkout, a missing customer or an empty customer email all fall back to the email
        // saved in shared preferences. If that is empty as well, the field is set to the empty
        // string.
        if (BelritoApplication.instance.guestCheckout || userInfo == null || TextUtils.isEmpty(userInfo.email)) {
            if (!BelritoApplication.instance.sharedPreferences.getString("email", "").equals("")) {
                email = BelritoApplication.instance.sharedPreferences.getString("email", "")
            }
        } else {
            email = userInfo.email
        }
        commonShippingFragment.emailText.setText(email)
        // Each field is copied only when the form has it, so views for absent fields keep their
        // current text.
        if (addressForm != null) {
            if (addressForm.addressLine1 != null) {
                commonShippingFragment.addressLine1Text.setText(addressForm.addressLine1.value as CharSequence?)
            }
            if (addressForm.addressLine2 != null) {
                commonShippingFragment.addressLine2Text.setText(addressForm.addressLine2.value as CharSequence?)
            }
            if (addressForm.city != null) {
                commonShippingFragment.cityText.setText(addressForm.city.value as CharSequence?)
            }
            if (addressForm.country != null && addressForm.country.value != null) {
                // The code is stored on the fragment and in the global CountrySettings first,
                // because the lookup and picker calls below read it back from the fragment.
                commonShippingFragment.countryCode = addressForm.country.value as String
                CountrySettings.countryCode = commonShippingFragment.countryCode
                // The Turkish dotted capital I is normalized before the country lookup
                commonShippingFragment.setCountry(
                    CountryInfo(
                        commonShippingFragment.context,
                        commonShippingFragment.countryCode.replace("\u0130", "I")
                    )
                )
                commonShippingFragment.countryCodePicker.setDefaultCountryUsingNameCode(commonShippingFragment.countryCode)
                // The shown name comes from the picker after its default is set, not from the
                // form.
                commonShippingFragment.countryName = commonShippingFragment.countryCodePicker.getDefaultCountryName()
                commonShippingFragment.countryText.setText(commonShippingFragment.countryName)
            }
            if (addressForm.zip != null) {
                commonShippingFragment.zipText.setText(addressForm.zip.value as CharSequence?)
            }
            // The name is set only when both parts exist, so first A and last B become "A B". A
            // null value inside either part is formatted as the text null.
            if (addressForm.firstName != null && addressForm.lastName != null) {
                // Word capitalization applies to whatever the user types into the field
                // afterwards.
                commonShippingFragment.nameText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                commonShippingFragment.nameText.setText(
                    java.lang.String.format(
                        "%s %s",
                        addressForm.firstName.value,
                        addressForm.lastName.value
                    )
                )
            }
            if (addressForm.province != null) {
                commonShippingFragment.stateEditText.setText(addressForm.province.value as CharSequence?)
            }
            if (addressForm.phone != null) {
                commonShippingFragment.phoneText.setText(addressForm.phone.value as CharSequence?)
            }
        }
    }
}

/*
 * Routes click events for several screens through one View.OnClickListener, where the kind passed
 * to the constructor picks the branch and fixes the type that target is cast to. Kind 0 goes back
 * from the variant chooser, 1 checks and submits the login form, 2 opens a product list for a
 * collection, 3 drives the shipping-address step of checkout, and any other value dismisses a
 * variant info bottom sheet. If kind and target do not match, the first click throws
 * ClassCastException, so callers must pair them correctly.
 */
package com.belrito.base.activity

import android.text.TextUtils
import android.view.View
import com.belrito.BelritoApplication
import com.belrito.base.fragment.AllCollectionType3Fragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.ShippingProgressRunnable
import com.belrito.base.fragment.VariantType2InfoBottomSheetFragment
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.AppSettings
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.MenuConstants
import com.belrito.R
import java.util.Locale

class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as ChooseVariantActivity
                activity.onBackPressed()
            }
            1 -> {
                val activity = target as CommonLoginActivity
                CommonFunctions.hideKeyboard(activity)
                // The button is disabled before the fields are checked, so repeated taps cannot
                // start a second login. It is re-enabled below only when a field is empty, and it
                // stays disabled when login is called.
                activity.loginButton!!.isEnabled = false
                if (!TextUtils.isEmpty(activity.emailText!!.text)
                    && !TextUtils.isEmpty(activity.passwordText!!.text)
                ) {
                    activity.login(null, null)
                } else {
                    activity.loginButton!!.isEnabled = true
                    // The message depends on which fields are empty. Both empty gives the generic
                    // fill-in message, only email empty gives the email message, and otherwise the
                    // password is the empty one.
                    if (TextUtils.isEmpty(activity.emailText!!.text) && TextUtils.isEmpty(activity.passwordText!!.text)) {
                        AlertDialogHelper(activity).showMessage(
                            activity.getString(R.string.application_alert_message_please_fill),
                            activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                            null,
                            false
                        )
                    } else if (TextUtils.isEmpty(activity.emailText!!.text)) {
                        AlertDialogHelper(activity).showMessage(
                            activity.getString(R.string.login_alert_message_email_cannot_empty),
                            activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                            null,
                            false
                        )
                    } else {
                        AlertDialogHelper(activity).showMessage(
                            activity.getString(R.string.login_alert_message_password_cannot_empty),
                            activity.getString(R.string.button_title_ok).uppercase(Locale.getDefault()),
                            null,
                            false
                        )
                    }
                }
            }
            2 -> {
                val fragment = target as AllCollectionType3Fragment
                // The list title comes from the cached collection only when collectionId is set
                // and AppSettings finds it. A null id or an unknown collection opens the list with
                // a null title.
                CommonFunctions.openProductList(
                    fragment.getmContext(), "TYPE1", null,
                    if (fragment.collectionId != null && AppSettings.getCollection(fragment.collectionId) != null
                    ) AppSettings.getCollection(fragment.collectionId).title else null,
                    null, null, MenuConstants.MenuType.PRODUCT.toString()
                )
            }
            3 -> {
                val fragment = target as CommonShippingFragment
                // While the checkout progress layout is visible the click is ignored, which blocks
                // a second submit while a request runs. When the fragment has no activity, this
                // check is skipped.
                if (fragment.getActivity() != null && (fragment.getActivity() as CommonCheckoutActivity).progressLayout!!.visibility
                    == View.VISIBLE
                ) return
                if (fragment.getActivity() != null) {
                    // runOnUiThread runs the runnable at once when called from the UI thread, as
                    // onClick is, so it finishes before the mode dispatch below.
                    fragment.getActivity()!!.runOnUiThread(ShippingProgressRunnable(fragment))
                }
                // addressInfo must be set before the click, and its mode decides the flow. The
                // fromMyAccount flag on the host CommonCheckoutActivity separates checkout from
                // account address management, and the casts assume the fragment is attached.
                when (fragment.addressInfo!!.mode) {
                    "addressCreate" -> if (!(fragment.getActivity() as CommonCheckoutActivity).fromMyAccount!!) {
                        // checkoutType 1 skips address handling and starts checkout directly.
                        // Otherwise, a guest who is not logged in is asked to log in before the
                        // address form opens.
                        if (BelritoApplication.instance.checkoutType == 1) {
                            fragment.startCheckout()
                        } else if (fragment.isGuest && !BelritoApplication.instance.login) {
                            fragment.showLoginDialog("addressCreate")
                        } else {
                            fragment.openAddressForm()
                        }
                    } else {
                        fragment.createAddress()
                    }
                    "addressEdit" -> if (!(fragment.getActivity() as CommonCheckoutActivity).fromMyAccount!!) {
                        fragment.continueWith("addressEdit")
                    } else {
                        fragment.updateAddress()
                    }
                    else -> if (!(fragment.getActivity() as CommonCheckoutActivity).fromMyAccount!!) {
                        if (BelritoApplication.instance.checkoutType == 1) {
                            fragment.startCheckout()
                        } else if (fragment.isGuest && !BelritoApplication.instance.login) {
                            fragment.showLoginDialog("addressCreate")
                        } else if (BelritoApplication.instance.login && BelritoApplication.instance.defaultAddress == null) {
                            fragment.openAddressForm()
                        } else {
                            fragment.continueWith(fragment.addressInfo!!.mode)
                        }
                    }
                }
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so target must be a
                // VariantType2InfoBottomSheetFragment.
                val sheet = target as VariantType2InfoBottomSheetFragment
                sheet.dismiss()
            }
        }
    }

}

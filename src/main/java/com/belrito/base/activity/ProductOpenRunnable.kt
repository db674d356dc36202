/*
 * Finishes a link prompt for a product by dismissing the dialog, then either showing the cached
 * product for handle or, when useHandle is false, opening uri.
 */
package com.belrito.base.activity

import android.app.AlertDialog
import android.net.Uri
import com.belrito.base.util.AppSettings
import io.realm.Realm

class ProductOpenRunnable(
    private val dialog: AlertDialog,
    private val useHandle: Boolean,
    private val activity: BaseProductDetailActivity,
    private val handle: String,
    private val uri: Uri
) : Runnable {
    override fun run() {
        dialog.dismiss()
        if (useHandle) {
            val realm = Realm.getDefaultInstance()
            // The product is looked up by handle in the default Realm instance, and the result
            // goes straight to showProduct.
            val cachedProduct = AppSettings.findProductByHandle(realm, handle)
            activity.showProduct(cachedProduct)
        } else {
            activity.openLink(uri)
        }
    }
}

/*
 * Finishes a link prompt for a category. The dialog is dismissed, then the link opens as a cached
 * category, as the all-products category, or as a plain link.
 */
package com.belrito.base.activity

import android.app.AlertDialog
import android.net.Uri
import com.belrito.base.util.AppSettings
import io.realm.Realm

class CategoryOpenRunnable(
    private val dialog: AlertDialog,
    private val useCategoryId: Boolean,
    private val categoryId: String,
    private val activity: BaseProductDetailActivity,
    private val uri: Uri
) : Runnable {
    override fun run() {
        dialog.dismiss()
        // With useCategoryId, categoryId is treated as a collection handle and looked up in the
        // default Realm, and the found collection's categoryID is opened. The handle must match a
        // cached collection.
        if (useCategoryId) {
            val realm = Realm.getDefaultInstance()
            val category = AppSettings.findCollectionByHandle(realm, categoryId)
            activity.openCategory(category.categoryID)
        } else {
            // Without the lookup, only the literal value all opens a category, and any other value
            // falls back to opening the uri itself.
            if (categoryId == "all") {
                activity.openCategory("all")
            } else {
                activity.openLink(uri)
            }
        }
    }
}

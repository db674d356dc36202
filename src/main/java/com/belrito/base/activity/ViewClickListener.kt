/*
 * Handles clicks for four targets chosen by kind: opening the basket search field, going back from
 * the showcase URL screen, simulating a tap on a list's first row, and dismissing a custom alert
 * dialog.
 */
package com.belrito.base.activity

import android.view.View
import android.widget.ListView
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.BelritoAlertDialogBuilder

class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as CommonBasketActivity
                // The search field is shown and cleared before focus is requested, so the keyboard
                // opens on an empty field.
                activity.searchLayout!!.visibility = View.VISIBLE
                activity.searchText!!.setText("")
                activity.searchText!!.requestFocus()
                CommonFunctions.showKeyboard(activity)
            }
            1 -> {
                val activity = target as CommonShowcaseUrlActivity
                activity.onBackPressed()
            }
            2 -> {
                val listView = target as ListView
                // Builds the first row's view from the adapter and passes it to performItemClick
                // with position 0 and its id, so the list's item click listener runs as if that
                // row were tapped. The adapter must hold at least one item.
                listView.performItemClick(
                    listView.adapter.getView(0, null, null),
                    0,
                    listView.adapter.getItemId(0)
                )
            }
            else -> {
                // Any kind other than 0 to 2 expects a BelritoAlertDialogBuilder whose dialog has
                // already been created.
                val alertDialog = target as BelritoAlertDialogBuilder
                alertDialog.dialog!!.dismiss()
            }
        }
    }

}

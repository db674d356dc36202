/*
 * On success, takes the first response object as a String, builds HTML from it with
 * getLoyaltyHtml, and loads the HTML into the fragment's WebView. The base URL is the shop domain
 * over https. On failure it does nothing.
 */
package app.loyalty

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.util.AppSettings
import io.realm.Realm

class PageLoadRunnable(
    val success: Boolean,
    val fragment: CommonLoyaltyFragment,
    val responseObjects: Array<Any>
) : Runnable {

    override fun run() {
        if (success) {
            val htmlText = fragment.getLoyaltyHtml(responseObjects[0] as String)
            fragment.webView!!.loadDataWithBaseURL(
                "https://" + AppSettings.getShopConfig(Realm.getDefaultInstance()).getDomain(),
                htmlText,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
        }
    }
}

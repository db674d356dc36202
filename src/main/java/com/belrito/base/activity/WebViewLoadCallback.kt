/*
 * Loads content into a WebView once a service answers. On success the response objects go to
 * WebViewRunnable on the main thread; on failure the fallback html is loaded instead.
 */
package com.belrito.base.activity

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.belrito.base.service.ResponseListener
import com.belrito.base.util.CommonFunctions
import ui.WebViewRunnable

class WebViewLoadCallback(private val webView: WebView, private val html: String?) : ResponseListener {
    override fun onResponse(success: Boolean, objects: Array<Any>) {
        if (success) {
            Handler(Looper.getMainLooper()).post(WebViewRunnable(webView, objects, 1))
        } else {
            webView.loadDataWithBaseURL(
                BuilderHelper.appendSessionToken(
                    StringBuilder("https://")),
                    CommonFunctions.buildHtml(html?.replace("\n", "<br/>")),
                    "text/html",
                    "utf-8",
                    null)
        }
    }

}

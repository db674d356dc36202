package ui

import android.webkit.WebView
import com.belrito.base.activity.BuilderHelper
import com.belrito.base.util.CommonFunctions

class WebViewRunnable(private val webView: WebView, private val results: Array<Any>, private val kind: Int) : Runnable {
    override fun run() {
        webView.loadDataWithBaseURL(
            BuilderHelper.appendSessionToken(StringBuilder("https://")),
            CommonFunctions.buildHtml(results[0] as String?),
            "text/html",
            "utf-8",
            null
        )
    }
}

/*
 * Intercepts navigation inside the loyalty WebView and sends chosen URLs to native screens instead
 * of loading them. Login and register links start activities for a result on the fragment, and
 * social links go to an external viewer. When the shop config enables link handling, product and
 * collection links open native screens. Each such link uses a cached record from the default
 * Realm, or it is fetched by handle behind a progress dialog. Blog and order links go to
 * CommonFunctions. Any other URL falls back to the WebView's default loading.
 */
package app.loyalty

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.service.ServiceConstants
import com.belrito.base.service.ShowcaseService
import com.belrito.base.util.AppSettings
import com.belrito.base.util.CollectionFetchCallback
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.ProductFetchCallback
import io.realm.Realm
import java.util.Objects

class LoyaltyWebViewClient(val fragment: CommonLoyaltyFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Runs after every finished page. The `!!` throws if the fragment has no progress view.
        fragment.progressView!!.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The tests are substring matches on the full URL and are checked in order. A URL holding
        // both "/account/login" and "facebook" is treated as a login link.
        if (request.url.toString().contains("/account/login")) {
            val commonLoyaltyFragment = fragment
            val i = CommonLoyaltyFragment.defaultValue
            Objects.requireNonNull(commonLoyaltyFragment)
            val intent = Intent(commonLoyaltyFragment.context, CommonLoginActivity::class.java)
            intent.putExtra("from", "loyalty")
            // Request code 600 marks a login started from here, so the fragment's result handling
            // can tell it apart from the register code 500 below.
            commonLoyaltyFragment.startActivityForResult(intent, 600)
            return true
        } else if (request.url.toString().contains("/account/register")) {
            val commonLoyaltyFragment2 = fragment
            val i2 = CommonLoyaltyFragment.defaultValue
            Objects.requireNonNull(commonLoyaltyFragment2)
            val intent2 = Intent(commonLoyaltyFragment2.context, CommonSignUpActivity::class.java)
            intent2.putExtra("from", "loyalty")
            // Register links use request code 500, and both carry "from"="loyalty".
            commonLoyaltyFragment2.startActivityForResult(intent2, 500)
            return true
        } else if (request.url.toString().contains("twitter") || request.url.toString()
                .contains("facebook") || request.url.toString()
                .contains("instagram") || request.url.toString()
                .contains("whatsapp") || request.url.toString().contains("fb-messenger")
        ) {
            // Social links are handed to an external app
            val context = fragment.getmContext()
            val url: String = request.url.toString()
            // If no app can show the link, startActivity throws and the error is dropped. The URL
            // is still reported as handled, so the WebView never loads it.
            try {
                val intent3 = Intent("android.intent.action.VIEW")
                intent3.data = Uri.parse(url)
                context.startActivity(intent3)
            } catch (ignored: Exception) {
            }
            return true
        } else if (AppSettings.getShopConfig(Realm.getDefaultInstance()).isLinkHandlingEnabled()!!) {
            // A URL already in pendingUrls skips this branch and is tested against the later
            // cases. If none of them match, the WebView loads it normally.
            if (CommonFunctions.isUrlOfType(request.url, "products") && !fragment.pendingUrls.contains(
                    request.url.toString()
                )
            ) {
                // The last path segment serves as the handle, so ".../products/red-cap" looks up
                // "red-cap". The `!!` throws on a URL with no path segments.
                val str3 = request.url.lastPathSegment!!
                val fragmentActivity = fragment.requireActivity()
                val url2: String = request.url.toString()
                val commonLoyaltyFragment3 = fragment
                val j = commonLoyaltyFragment3.pendingUrls
                val webView = commonLoyaltyFragment3.webView
                // Use the cached product if present, otherwise fetch it by its handle
                val addProductsEntity = AppSettings.findProductByHandle(Realm.getDefaultInstance(), str3)
                if (addProductsEntity == null) {
                    // The dialog is shown before the asynchronous fetch. The callback receives the
                    // dialog, handle, pendingUrls, URL and WebView to finish the navigation later.
                    val p = CommonFunctions.createProgressDialog(fragmentActivity)
                    p.show()
                    ServiceConstants.fetchProductByHandle(
                        str3,
                        ProductFetchCallback(fragmentActivity, p, str3, false, j, url2, webView)
                    )
                } else {
                    val intent4 = Intent(
                        fragmentActivity,
                        CommonFunctions.getActivityClass("productDetail", true)
                    )
                    // A cached product opens the product-detail activity class returned by
                    // CommonFunctions, keyed by its product id.
                    intent4.putExtra("productId", addProductsEntity.getProductId())
                    fragmentActivity.startActivity(intent4)
                }
            } else if (CommonFunctions.isUrlOfType(
                    request.url,
                    "collections"
                ) && !fragment.pendingUrls.contains(request.url.toString())
            ) {
                val strl: String = request.url.lastPathSegment!!

                val fragmentActivity2 = fragment.requireActivity()
                val url3: String = request.url.toString()
                val commonLoyaltyFragment4 = fragment
                val j2 = commonLoyaltyFragment4.pendingUrls
                val webView2 = commonLoyaltyFragment4.webView
                // Use the cached collection if present, otherwise fetch it by its handle
                val addCollectionEntity = AppSettings.findCollectionByHandle(Realm.getDefaultInstance(), strl)
                if (addCollectionEntity == null) {
                    // This mirrors the product branch but uses ShowcaseService and
                    // CollectionFetchCallback.
                    val progressDialog = CommonFunctions.createProgressDialog(fragmentActivity2)
                    progressDialog.show()
                    ShowcaseService.fetchCollectionByHandle(
                        strl,
                        CollectionFetchCallback(
                            fragmentActivity2,
                            progressDialog,
                            strl,
                            false,
                            j2,
                            url3,
                            webView2
                        )
                    )
                } else {
                    // A cached collection opens CommonCategoryActivity with its category id.
                    val collectionId: String = addCollectionEntity.getCategoryID()
                    val intent5 = Intent(fragmentActivity2, CommonCategoryActivity::class.java)
                    intent5.putExtra("categoryId", collectionId)
                    fragmentActivity2.startActivity(intent5)
                }
            } else if (request.url.toString().contains("/blogs")) {
                // Blog links pass the full URI, and both this call and the orders call below pass
                // FALSE as their flag.
                CommonFunctions.openBlogUrl(
                    request.url,
                    fragment.getmContext(),
                    java.lang.Boolean.FALSE
                )
            } else if (request.url.toString().contains("/orders")) {
                CommonFunctions.openOrders(
                    fragment.requireActivity(),
                    java.lang.Boolean.FALSE
                )
            } else {
                // Other URLs are left to the default WebViewClient decision even when link
                // handling is on.
                return super.shouldOverrideUrlLoading(view, request)
            }
            // Every handled case above reaches this point. It stops the WebView from loading the
            // URL itself, even while a fetch is still pending.
            return true
        } else {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}

/*
 * Shows a loyalty-program page in a WebView for whichever loyalty integration is active; that
 * choice is made once, into loyaltyProvider, when the fragment is constructed. onCreateView sets
 * up the WebView. For a logged-in customer who has no customer info yet, it first asks the backend
 * to initialise the provider; otherwise it loads the page at once. onActivityResult re-runs that
 * initialisation after a successful result, and a UserChangedEvent reloads the page. Loading
 * either fetches a configured remote URL through ResponseDispatcher or fills a bundled HTML
 * template in getLoyaltyHtml with customer data read from AppSettings and Realm.
 */
package com.belrito.base.fragment.loyalty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import app.loyalty.FragmentResponseListener
import app.loyalty.LoyaltyWebViewClient
import app.loyalty.ResponseDispatcher

import events.UserChangedEvent

import org.greenrobot.eventbus.EventBus

import com.belrito.BelritoApplication
import com.belrito.base.activity.ResultCallback
import com.belrito.base.activity.ActivityActionRunnable
import com.belrito.base.fragment.BaseFragment
import com.belrito.base.model.Integration
import com.belrito.base.service.GrowaveInitCallback
import com.belrito.base.service.SmileInitCallback
import com.belrito.base.service.LoyaltyLionInitCallback
import com.belrito.base.service.YotpoInitCallback
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.AppSettings
import com.belrito.base.view.ObservableWebView

import io.realm.Realm
import io.swagger.client.api.LoyaltyIntegrationEndpointsApi
import io.swagger.client.model.GrowaveLoyaltyInitDTO
import io.swagger.client.model.LoyaltyLionInitRequestDTO
import io.swagger.client.model.SmileInitDTO
import io.swagger.client.model.YotpoLoyaltyInitDTO

import java.io.InputStream
import java.util.UUID

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


import com.belrito.R

/**
 * No customer state is cached in the fragment: every branch below reads the customer and customer
 * info afresh from AppSettings each time it runs.
 */
class CommonLoyaltyFragment : BaseFragment() {

    companion object {
        /** Request code of this screen. */
        @JvmField
        var defaultValue: Int = 160
    }

    /**
     * Assigned in onCreateView; loadLoyaltyPage dereferences it with !!, so that method may only
     * run after the view has been created.
     */
    @JvmField
    var webView: ObservableWebView? = null
    @JvmField
    var progressView: View? = null

    /**
     * Evaluated once, at construction, and checked in this order, so the first active integration
     * wins: if both "smile" and "growaveloyalty" are active, the value is SMILE_IO. Every provider
     * branch in this class compares against these exact strings.
     */
    @JvmField
    var loyaltyProvider: String = when {
        Integration.isActive("loyaltylion") -> "LOYALTY_LION"
        Integration.isActive("smile") -> "SMILE_IO"
        Integration.isActive("growaveloyalty") -> "GROWAVE"
        Integration.isActive("yotpoloyalty") -> "YOTPO"
        else -> "NONE"
    }

    /**
     * Returns the configured androidUrl for the chosen provider, or null for NONE. A non-empty
     * result makes loadLoyaltyPage fetch that URL instead of building HTML from a bundled
     * template.
     */
    fun getLoyaltyUrl(): String? {
        return when {
            loyaltyProvider == "LOYALTY_LION" -> Integration.getValue("loyaltylion", "androidUrl")
            loyaltyProvider == "SMILE_IO" -> Integration.getValue("smile", "androidUrl")
            loyaltyProvider == "GROWAVE" -> Integration.getValue("growaveloyalty", "androidUrl")
            loyaltyProvider == "YOTPO" -> Integration.getValue("yotpoloyalty", "androidUrl")
            else -> null
        }
    }

    /**
     * Builds the page for the current provider by filling bracketed placeholders in a template.
     * The template is the caller's html when it is non-empty, otherwise the provider's asset file.
     * Each branch catches its own exceptions, so any failure, like the NONE provider, yields an
     * empty string.
     */
    fun getLoyaltyHtml(html: String?): String {
        var finalHtml = html ?: ""
        var result = ""
        if (loyaltyProvider == "LOYALTY_LION") {
            try {
                val token: String = Integration.getValue("loyaltylion", "token")

                // Defaults are the bare word null, while real values below are wrapped in double
                // quotes. The template therefore receives either a quoted value or an unquoted
                // null, never an empty pair of quotes.
                var customerId = "null"
                var customerEmail = "null"
                var authDate = "null"
                var authToken = "null"
                // Customer fields are filled only when the app is logged in and the stored
                // customer has a non-empty id. A guest keeps all four placeholders as null.
                if (BelritoApplication.instance.login &&
                    AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId())
                ) {
                    // Token and auth date depend only on customer info being present. A logged-in
                    // customer without customer info still gets an id and email, but null for both
                    // of these.
                    authToken = if (AppSettings.getCustomerInfo() != null) {
                        "\"" + AppSettings.getCustomerInfo()!!.getToken() + "\""
                    } else "null"
                    authDate = if (AppSettings.getCustomerInfo() != null) {
                        "\"" + AppSettings.getCustomerInfo()!!.getAuthDate()+ "\""
                    } else "null"
                    // For a parsed id of 123 the placeholder becomes "123", quotes included.
                    customerId = "\"" + CommonFunctions.parseShopifyId(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId()) + "\""
                    customerEmail = "\"" + AppSettings.getCustomer(Realm.getDefaultInstance())!!.getEmail() + "\""
                }

                // The asset is read even when the caller supplied html; it is only used as the
                // fallback template. Its size comes from available(), and it is read into a buffer
                // of that size with a single read call.
                val stream: InputStream = getmContext().assets.open("loyaltylion.html")
                val size: Int = stream.available()
                val buffer = ByteArray(size)
                stream.read(buffer)
                stream.close()
                val htmlString = String(buffer)
                // A non-empty html argument takes precedence over the bundled file.
                if (TextUtils.isEmpty(finalHtml)) {
                    finalHtml = htmlString
                }

                // String.replace substitutes every occurrence, so a placeholder repeated in the
                // template is filled everywhere.
                finalHtml = finalHtml.replace("[TOKEN]", token)
                finalHtml = finalHtml.replace("[CUSTOMER_ID]", customerId)
                finalHtml = finalHtml.replace("[CUSTOMER_EMAIL]", customerEmail)
                finalHtml = finalHtml.replace("[AUTH_DATE]", authDate)
                finalHtml = finalHtml.replace("[AUTH_TOKEN]", authToken)
                // The result is assigned only after every replacement succeeds, so an exception
                // anywhere above leaves it empty rather than half-filled.
                result = finalHtml

            } catch (e: Exception) {
                // Unable to load html
            }
        }
        else if (loyaltyProvider == "SMILE_IO") {
            try {
                val channelKey = Integration.getValue("smile", "channelKey")
                // Stays the unquoted null unless the customer is logged in, has a non-empty id and
                // has customer info, all four conditions together.
                var channelToken = "null"
                if (BelritoApplication.instance.login &&
                    AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId()) &&
                    AppSettings.getCustomerInfo()!= null) {
                    channelToken = "\"" +  AppSettings.getCustomerInfo()!!.getToken() + "\""
                }

                val stream: InputStream = getmContext().assets.open("smile.html")
                val size: Int = stream.available()
                val buffer = ByteArray(size)
                stream.read(buffer)
                stream.close()
                val htmlString = String(buffer)
                if (TextUtils.isEmpty(finalHtml)) {
                    finalHtml = htmlString
                }

                finalHtml = finalHtml.replace("[CHANNEL_KEY]", channelKey)
                finalHtml = finalHtml.replace("[CHANNEL_TOKEN]", channelToken)
                result = finalHtml
            } catch (e: Exception) {
                // Unable to load html
            }
        }
        else if (loyaltyProvider == "GROWAVE") {
            try {
                // Unlike the other branches, these values are substituted unquoted. A parsed id of
                // 123 yields 123 and a missing timestamp yields null.
                var customerId = "null"
                var timestamp = "null"
                var signature = "null"
                if (BelritoApplication.instance.login  &&
                    AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId())
                ) {
                    val shopifyId = CommonFunctions.parseShopifyId(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId())
                    val customerInfo = AppSettings.getCustomerInfo()
                    if (customerInfo != null) {
                        // The timestamp and the signature are checked separately, so either one
                        // can remain null while the other is filled.
                        val timestampD = customerInfo.getTimestamp()
                        if (timestampD != null) {
                            timestamp = timestampD.toString()
                        }
                        if (customerInfo.getToken() != null) {
                            signature = customerInfo.getToken()
                        }
                    }
                    customerId = shopifyId
                }

                val stream: InputStream = getmContext().assets.open("growave.html")
                val size: Int = stream.available()
                val buffer = ByteArray(size)
                stream.read(buffer)
                stream.close()
                val htmlString = String(buffer)
                if (TextUtils.isEmpty(finalHtml)) {
                    finalHtml = htmlString
                }

                // The shop domain is read outside the login check, so it is filled in for guests
                // as well.
                val shop: String = AppSettings.getShopConfig(Realm.getDefaultInstance()).getShopDomain()
                finalHtml = finalHtml.replace("[SHOPIFY_CUSTOMER_ID]", customerId)
                finalHtml = finalHtml.replace("[UNIX_TIMESTAMP]", timestamp)
                finalHtml = finalHtml.replace("[SIGNATURE]", signature)
                finalHtml = finalHtml.replace("[SHOP]", shop)
                result = finalHtml

            } catch (e: Exception) {
                // Unable to load html
            }
        }
        else if (loyaltyProvider == "YOTPO") {
            try {
                val stream: InputStream = getmContext().assets.open("yotpo.html")
                val size: Int = stream.available()
                val buffer = ByteArray(size)
                stream.read(buffer)
                stream.close()

                val htmlString = String(buffer)
                if (TextUtils.isEmpty(finalHtml)) {
                    finalHtml = htmlString
                }
                // This branch defaults to empty strings and the word false rather than null. A
                // logged-in customer switches IS_AUTH to true even when no customer info exists,
                // in which case TOKEN is empty.
                var customerId = ""
                var customerEmail = ""
                var authToken = ""
                var isAuthenticated = "false"

                if (BelritoApplication.instance.login  &&
                    AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId())) {
                    isAuthenticated = "true"
                    val customerInfo = AppSettings.getCustomerInfo()
                    authToken = if (customerInfo != null) customerInfo.getToken() else ""
                    customerEmail = AppSettings.getCustomer(Realm.getDefaultInstance())!!.getEmail()
                    customerId = CommonFunctions.parseShopifyId(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId())
                }

                // The default loader tag is built from the configured guid. Non-empty "script" and
                // "instanceId" settings replace the generated tag and the default widget div
                // entirely.
                var script = "<script src=\"https://cdn-widgetsrepository.yotpo.com/v1/loader/" + Integration.getValue("yotpoloyalty", "guid") + "\" async></script>"
                var instanceId = "<div class=\"yotpo-widget-instance\" data-yotpo-instance-id=\"910293\"></div>"
                if (!TextUtils.isEmpty(Integration.getValue("yotpoloyalty", "script"))) {
                    script = Integration.getValue("yotpoloyalty", "script")
                }
                if (!TextUtils.isEmpty(Integration.getValue("yotpoloyalty", "instanceId"))) {
                    instanceId = Integration.getValue("yotpoloyalty", "instanceId")
                }
                finalHtml = finalHtml.replace("[SHOPIFY_CUSTOMER_ID]", customerId)
                finalHtml = finalHtml.replace("[SHOPIFY_CUSTOMER_EMAIL]", customerEmail)
                finalHtml = finalHtml.replace("[SCRIPT]", script)
                finalHtml = finalHtml.replace("[WIDGET_INSTANCE]", instanceId)
                finalHtml = finalHtml.replace("[IS_AUTH]", isAuthenticated)
                finalHtml = finalHtml.replace("[TOKEN]", authToken)
                result = finalHtml

            } catch (e: Exception) {
                // Unable to load html
            }
        }
        // An empty result here means either that no provider is active or that loading failed.
        return result;
    }

    /**
     * Called on view creation and on every UserChangedEvent. A configured URL is fetched
     * asynchronously and handed to ResponseDispatcher with code 0; without one, the template is
     * filled and loaded immediately.
     */
    fun loadLoyaltyPage() {
        if (!TextUtils.isEmpty(getLoyaltyUrl())) {
            CommonFunctions.fetchUrlContent(getLoyaltyUrl(), ResponseDispatcher(this, 0))
        } else {
            val html = getLoyaltyHtml(null)
            // Using https plus the shop's domain as the base URL makes relative references in the
            // template resolve against the shop's site instead of an empty origin.
            webView!!.loadDataWithBaseURL("https://" + AppSettings.getShopConfig(Realm.getDefaultInstance()).getDomain(), html, "text/html; charset=utf-8", "UTF-8", null)
        }
    }

    /**
     * Sends the provider-specific init request for the stored customer. Nothing is sent when there
     * is no customer or the required field is empty, and every exception is swallowed, so a failed
     * attempt ends silently. Results arrive only through the callbacks created below.
     */
    fun requestLoyaltyInit() {
        if (loyaltyProvider == "LOYALTY_LION") {
            // This provider reports back through a FragmentResponseListener; the other three share
            // ResultCallback with code 1.
            val listener = FragmentResponseListener(this)

            try {
                val userId = AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId()
                val userEmail = AppSettings.getCustomer(Realm.getDefaultInstance())!!.getEmail()

                if (AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(userId)
                ) {
                    val app = BelritoApplication.instance
                    val client = app.apiClient
                    val apiInstance = LoyaltyIntegrationEndpointsApi(client)

                    client.setApiKey(app.apiKey)

                    val loyaltyLionInit = LoyaltyLionInitRequestDTO()
                    loyaltyLionInit.email(userEmail)
                    loyaltyLionInit.customerId(userId)
                    // A fresh random request id is generated per call and stored in the shared
                    // client's default header map. It replaces the previous id and remains there
                    // after this call, and the same id is passed to the callback.
                    val requestId = UUID.randomUUID().toString()
                    apiInstance.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId)

                    apiInstance.loyaltyLionInit(loyaltyLionInit, LoyaltyLionInitCallback(loyaltyLionInit, requestId, listener))
                }
            } catch (e: Exception) {
            }
        } else if (loyaltyProvider == "SMILE_IO") {
            // Requires a non-empty customer id; the raw id is sent, not the parsed one used in the
            // templates.
            val listener = ResultCallback(this, 1)

            try {
                val userId = AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId()

                if (AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(userId)
                ) {
                    val app = BelritoApplication.instance
                    val client = app.apiClient
                    val apiInstance = LoyaltyIntegrationEndpointsApi(client)
                    client.setApiKey(app.apiKey)
                    val smileInitDTO = SmileInitDTO()
                    smileInitDTO.customerId(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId())

                    val requestId = UUID.randomUUID().toString()
                    apiInstance.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId)
                    apiInstance.smileInit(smileInitDTO, SmileInitCallback(smileInitDTO, requestId, listener))
                }
            } catch (e: Exception) {
            }
        } else if (loyaltyProvider == "GROWAVE") {
            val listener = ResultCallback(this, 1)

            try {
                // The id sent here is the parsed form, matching what the Growave template
                // receives.
                if (AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId()) ) {

                    val app = BelritoApplication.instance
                    val client = app.apiClient
                    val apiInstance = LoyaltyIntegrationEndpointsApi(client)
                    client.setApiKey(app.apiKey)
                    val dto = GrowaveLoyaltyInitDTO()
                    dto.customerId(CommonFunctions.parseShopifyId(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getCustomerId()))

                    val requestId = UUID.randomUUID().toString()
                    apiInstance.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId)
                    apiInstance.growaveInit(dto, GrowaveInitCallback(dto, requestId, listener))
                }
            } catch (e: Exception) {
            }
        } else if (loyaltyProvider == "YOTPO") {
            val listener = ResultCallback(this, 1)

            try {
                // This provider is gated on a non-empty email instead of a customer id, and only
                // the email is sent.
                if (AppSettings.getCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getEmail())) {

                    val app = BelritoApplication.instance
                    val client = app.apiClient
                    val apiInstance = LoyaltyIntegrationEndpointsApi(client)
                    client.setApiKey(app.apiKey)
                    val dto = YotpoLoyaltyInitDTO()
                    dto.email(AppSettings.getCustomer(Realm.getDefaultInstance())!!.getEmail())

                    val requestId = UUID.randomUUID().toString()
                    apiInstance.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId)
                    apiInstance.yotpoInit(dto, YotpoInitCallback(dto, requestId, listener))
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Any successful result triggers a new init attempt for the current provider; other result
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            requestLoyaltyInit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_common_loyalty, container, false)
        progressView = rootView.findViewById(R.id.progressLy)

        // JavaScript and DOM storage are enabled here, before CommonFunctions.configureWebView
        // runs, so that helper sees them already set.
        webView = rootView.findViewById<View>(R.id.webView) as ObservableWebView
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true
        CommonFunctions.configureWebView(webView)

        // Pages loaded in this WebView can call JsBridge methods through the global name Android.
        webView!!.addJavascriptInterface(JsBridge(getmContext()), "Android");
        webView!!.webViewClient = LoyaltyWebViewClient(this)

        // A logged-in user without customer info needs the init request first; everyone else,
        // guests included, gets the page loaded directly.
        if (BelritoApplication.instance.login && AppSettings.getCustomerInfo() == null) {
            requestLoyaltyInit()
        } else {
            loadLoyaltyPage()
        }
        return rootView
    }

    /**
     * Delivered on the main thread, so the reload can touch the WebView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserChangedEvent?) {
        loadLoyaltyPage()
    }

    override fun onStart() {
        // Unregistering first means register never finds this fragment already subscribed when
        // onStart runs again without a matching onStop.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Events posted while the fragment is stopped are not delivered, so a user change made
        // while stopped triggers no reload here.
        EventBus.getDefault().unregister(this)
    }

    @JvmField
    var pendingUrls: ArrayList<String> = ArrayList<String>()

    /**
     * Methods marked JavascriptInterface are invoked by the WebView on a background thread, not
     * the main thread.
     */
    inner class JsBridge(mContext: Context) {
        @JavascriptInterface
        fun smileReady() {
            // Posts ActivityActionRunnable with code 1 to the UI thread. requireActivity throws if
            // the fragment is no longer attached when the page calls in.
            requireActivity().runOnUiThread(ActivityActionRunnable(this@CommonLoyaltyFragment, 1))
        }
    }
}

/*
 * Runs one of four deferred actions chosen by actionId, casting the stored target and argument to
 * the types that action expects. Id 0 pre-acquires a DRM session for an ExoPlayer reference. Id 1
 * handles a completed checkout: it reports the order to each enabled analytics integration, then
 * shows a thank-you dialog or closes the basket. Id 2 appends a page of reviews to a list adapter,
 * and any other id wires a showcase fragment's pager to its tab layout. Every tracker in the
 * checkout branch reads the shared application cart, and clearSession is called only after all of
 * them have run. A target or argument of the wrong type throws ClassCastException when run()
 * executes.
 */
package app.checkout.callbacks

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AppsFlyerLib
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonReviewListActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.adapter.ReviewListAdapter
import com.belrito.base.fragment.GroupShowcaseFragment
import com.belrito.base.model.AnalyticsEvent
import com.belrito.base.model.CachedProduct
import com.belrito.base.model.Integration
import com.belrito.base.model.ProductInfo
import com.belrito.base.model.TextWeight
import com.belrito.base.model.VariantOption
import com.belrito.base.model.klaviyo.FirebaseItem
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.AppSettings
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.DialogClickListener
import com.belrito.base.util.EventTracker
import com.belrito.base.util.FontUtils
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Defines
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.model.ProductReview
import io.swagger.client.model.ProductReviewResponseWrapper
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import klaviyo.CartEventProperties
import klaviyo.CustomerProfile
import klaviyo.KlaviyoApi
import org.json.JSONArray
import com.belrito.R
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.matomo.sdk.extra.EcommerceItems
import org.matomo.sdk.extra.TrackHelper
import org.matomo.sdk.tools.CurrencyFormatter
import showcase.ShowcaseTabStrategy

class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val actionId: Int
) : Runnable {
    /**
     * Dispatches on actionId. Every id outside 0..2, negatives included, falls to the showcase
     * branch, so actionId 7 with a GroupShowcaseFragment target sets up tabs.
     */
    override fun run() {
        when (actionId) {
            0 -> preacquireDrmSession(
                target as DefaultDrmSessionManager.PreacquiredSessionReference,
                argument as Format
            )

            // The argument must be the checkout sheet's CheckoutCompletedEvent, whose order id
            // drives all the tracking in the handler.
            1 -> handleCheckoutCompleted(
                target as CommonBasketActivity.BasketCallback,
                argument as CheckoutCompletedEvent
            )

            // The argument must be an array whose first element is a ProductReviewResponseWrapper;
            // any further elements are ignored.
            2 -> appendReviews(
                target as CommonReviewListActivity,
                argument as Array<*>
            )

            else -> setUpShowcaseTabs(target as GroupShowcaseFragment, argument as View)
        }
    }

    /**
     * Acquires a DRM session for the given format on the manager's playback looper, stores it on
     * the reference and then records the reference in the manager's preacquiredSessionReferences.
     */
    private fun preacquireDrmSession(
        reference: DefaultDrmSessionManager.PreacquiredSessionReference,
        format: Format
    ) {
        val manager = reference.manager
        // A session is acquired only while the manager is prepared and the reference is not
        // released; otherwise nothing is acquired or registered.
        if (manager.prepareCallsCount != 0 && !reference.isReleased) {
            val looper: Looper? = manager.playbackLooper
            // Fails with NullPointerException when there is no playback looper, before acquiring.
            Objects.requireNonNull(looper)
            reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
            // The reference joins the manager's pre-acquired references only after its session is set.
            reference.manager.preacquiredSessionReferences.add(reference)
        }
    }

    /**
     * Handles checkout completion in two stages per basket activity. The first call sets
     * orderHandled, reports the order to every enabled tracker, clears the session, and then shows
     * a thank-you dialog to guests or finishes the basket for signed-in customers. The next call,
     * guarded by reviewStarted, relaunches the home screen once. Any later call does nothing.
     */
    private fun handleCheckoutCompleted(basketCallback: CommonBasketActivity.BasketCallback, event: CheckoutCompletedEvent) {
        val basketActivity = basketCallback.activity
        val str = ""
        // orderHandled is set before any tracking, so a repeated completion callback cannot report
        // the same order again, even when a tracker throws partway through.
        if (!basketActivity.orderHandled) {
            basketActivity.orderHandled = true
            val appAnalytics = EventTracker.getInstance()
            val checkoutOrderId = event.orderDetails.id
            Objects.requireNonNull(appAnalytics)
            // With a null or empty order id, no integration hears about the order, but
            // clearSession and the dialog-or-finish step below still run.
            if (!TextUtils.isEmpty(checkoutOrderId)) {
                // Drop any query suffix from the order id
                val orderId =
                    checkoutOrderId?.let { id -> if (id.contains("?")) id.split("\\?".toRegex()).toTypedArray()[0] else id }
                val eventTracker = EventTracker.getInstance()
                val analyticsEvent = eventTracker.event
                val basketId = CommonFunctions.getBasketId()
                // The order-created event carries the basket id as its label and the subtotal from
                // cart.cost.subtotalAmount as its value.
                val subtotal = CommonFunctions.parsePrice(BelritoApplication.instance.cart.cost.subtotalAmount.amount)
                // Throws NullPointerException when the tracker has no event object, which also
                // stops every later integration and the dialog step.
                Objects.requireNonNull(analyticsEvent)
                // The tracker's event object is filled in place with action, category, label and
                // value, and is then passed to track().
                analyticsEvent.action = AnalyticsEvent.Action.ORDER_CREATED.toString()
                analyticsEvent.category = AnalyticsEvent.Category.BASKET.toString()
                analyticsEvent.label = basketId
                analyticsEvent.value = subtotal
                eventTracker.track(analyticsEvent)
                val currentBasket = BelritoApplication.instance.cart
                // Sends an Order Placed event whose properties are built from the whole current
                // cart and whose profile comes from a freshly constructed CustomerProfile.
                if (Integration.isKlaviyoEnabled()) {
                    KlaviyoApi.sendEvent(
                        "https://a.klaviyo.com/client/events/?company_id=",
                        KlaviyoApi.buildEvent(
                            "Order Placed",
                            KlaviyoApi.toJson(CartEventProperties(currentBasket)),
                            KlaviyoApi.buildProfile(KlaviyoApi.toJson(CustomerProfile()))
                        )
                    )
                }
                val appsFlyerTracker = EventTracker.getInstance()
                val appsFlyerBasket = BelritoApplication.instance.cart
                Objects.requireNonNull(appsFlyerTracker)
                // Builds the af_purchase payload. af_order_id is set only for a non-empty cleaned
                // order id. af_receipt_id is the cart id with any query suffix dropped. The
                // payload also carries the distinct cached product ids, the summed quantity and,
                // when the cart has a total, the revenue and currency.
                if (Integration.isAppsFlyerEnabled()) {
                    val values = HashMap<String, Any?>()
                    if (!TextUtils.isEmpty(orderId)) {
                        values["af_order_id"] = orderId
                    }
                    val receiptId = appsFlyerBasket.getId().toString()
                    values["af_receipt_id"] =
                        if (receiptId != null && receiptId.contains("?")) receiptId.split("\\?".toRegex()).toTypedArray()[0] else receiptId
                    val titles = ArrayList<Any?>()
                    for (lineItem in BelritoApplication.instance.lines()) {
                        titles.add((lineItem.merchandise as shopify.Storefront.ProductVariant).title)
                    }
                    val contentIds = ArrayList<Any?>()
                    val vendors = ArrayList<Any?>()
                    // quantity sums every line, including lines whose product is missing from the
                    // cache; for example, lines of 2 and 3 give 5.
                    var quantity = 0
                    for (lineItem in BelritoApplication.instance.lines()) {
                        quantity += lineItem.quantity.toInt()
                        // The lookup uses the variant's product id against the Realm cache. A miss
                        // leaves that line out of af_content_list, and a product id already listed
                        // is not added twice.
                        val cachedProduct: CachedProduct? = AppSettings.findCachedProduct(
                            Realm.getDefaultInstance(),
                            (lineItem.merchandise as shopify.Storefront.ProductVariant).product.getId().toString()
                        )
                        if (cachedProduct != null) {
                            if (cachedProduct.getVendor() != null && !vendors.contains(cachedProduct.getVendor())) {
                                vendors.add(cachedProduct.getVendor())
                            }
                            if (!contentIds.contains(cachedProduct.getProductId())) {
                                contentIds.add(cachedProduct.getProductId())
                            }
                        }
                    }
                    values["af_content_list"] = contentIds
                    values["af_quantity"] = quantity
                    val cart = BelritoApplication.instance.cart
                    // Revenue and currency are added only when the cart and its total exist;
                    // otherwise af_purchase is sent without them.
                    if (cart != null && cart.cost.totalAmount != null) {
                        values["af_revenue"] =
                            CommonFunctions.parsePriceAsDouble(BelritoApplication.instance.cart.cost.totalAmount.amount)
                        values["af_currency"] = BelritoApplication.instance.cart.cost.totalAmount.currencyCode.toString()
                    }
                    AppsFlyerLib.getInstance()
                        .logEvent(BelritoApplication.instance.applicationContext, "af_purchase", values)
                }
                Objects.requireNonNull(EventTracker.getInstance())
                // Sends one orderSuccess event for the whole order, then one conversion per cart
                // line whose variant is found in the product cache; uncached lines send no
                // conversion.
                if (Integration.isOrderAnalyticsEnabled()) {
                    val total = CommonFunctions.parsePrice(BelritoApplication.instance.cart.cost.totalAmount.amount)
                    val formattedOrderId =
                        orderId?.let { id -> if (id.contains("?")) id.split("\\?".toRegex()).toTypedArray()[0] else id }
                    val entityProperties = ArrayList<za.ProductEntity>()
                    val totalAmount: Double = total.toDouble()
                    val discountAmount: Double = total.toDouble()
                    for (lineItem in BelritoApplication.instance.lines()) {
                        val productVariant = lineItem.merchandise as shopify.Storefront.ProductVariant
                        // Product info is looked up by the normalised variant id here, unlike the
                        // AppsFlyer step, which uses the product id.
                        val cachedProduct: ProductInfo? = AppSettings.findProductInfo(
                            Realm.getDefaultInstance(),
                            CommonFunctions.normalizeId(productVariant.getId().toString())
                        )
                        val title = productVariant.title
                        // The label is the variant title followed by each cached option title
                        // after a dash. For example, title "Shirt" with options "Red" and "M"
                        // gives "Shirt-Red-M"; without cached info it is just the title.
                        val variant = StringBuilder()
                        variant.append(title)
                        if (cachedProduct != null) {
                            @Suppress("UNCHECKED_CAST")
                            for (variantOption in cachedProduct.variantOptions() as RealmList<VariantOption>) {
                                variant.append("-")
                                variant.append(variantOption.title())
                            }
                        }
                        // This step sends the numeric form of the variant id, while the Branch and
                        // ecommerce steps below send the full id string.
                        val id = CommonFunctions.numericId(productVariant.getId()).toString()
                        CommonFunctions.parsePrice(productVariant.price.amount)
                        // The price comes from the cached product rather than the live variant; a
                        // missing cached price sends 0.0.
                        val price =
                            if (cachedProduct != null && cachedProduct.getPrice() != null) {
                                cachedProduct.getPrice().toDouble()
                            } else {
                                0.0
                            }
                        // Only cached lines produce an entity. compareAtPrice stays null when the
                        // cache has none, and the last constructor argument is always null.
                        if (cachedProduct != null) {
                            val compareAtPrice: Double? =
                                if (cachedProduct.getCompareAtPrice() != null) cachedProduct.getCompareAtPrice() else null
                            entityProperties.add(
                                za.ProductEntity(
                                    variant.toString(),
                                    id,
                                    lineItem.quantity,
                                    compareAtPrice,
                                    price,
                                    lineItem.cost.totalAmount.currencyCode.toString(),
                                    null
                                )
                            )
                        }
                    }
                    val orderTracker = ta.OrderTracker.getInstance()
                    val trackerBasketId = CommonFunctions.getBasketId()
                    // A missing tracker instance throws here, before either the orderSuccess event
                    // or any conversion is sent.
                    Objects.requireNonNull(orderTracker)
                    val orderValues = HashMap<String, Any?>()
                    orderValues["basketId"] = trackerBasketId
                    orderValues["orderId"] = formattedOrderId
                    orderValues["totalAmount"] = totalAmount
                    orderValues["discountAmount"] = discountAmount
                    // Discount, coupon, promotion and payment keys are always present, each
                    // holding null.
                    orderValues["discountName"] = null
                    orderValues["couponName"] = null
                    orderValues["promotionName"] = null
                    orderValues["paymentMethod"] = null
                    orderTracker.client.trackEvent("orderSuccess", orderValues)
                    // Issues one trackConversion call per collected entity, in cart line order.
                    // Each call carries the same cleaned order id and the entity type "products".
                    for (ep in entityProperties) {
                        val conversionValues = HashMap<String, Any?>()
                        conversionValues["orderId"] = formattedOrderId
                        conversionValues["entity"] = "products"
                        conversionValues["id"] = ep.id
                        conversionValues["variant"] = ep.variant
                        conversionValues["quantity"] = ep.quantity
                        conversionValues["price"] = ep.price
                        conversionValues["discountedPrice"] = ep.discountedPrice
                        conversionValues["currency"] = ep.currency
                        conversionValues["supplierId"] = ep.supplierId
                        orderTracker.client.trackConversion("conversion", conversionValues)
                    }
                }
                Objects.requireNonNull(EventTracker.getInstance())
                val formattedOrderId2 =
                    orderId?.let { id -> if (id.contains("?")) id.split("\\?".toRegex()).toTypedArray()[0] else id }
                // Builds one BranchUniversalObject per cart line, then logs a single
                // INITIATE_PURCHASE event that carries them all, with the cleaned order id as its
                // transaction id.
                if (Integration.isBranchEnabled()) {
                    val objects = ArrayList<BranchUniversalObject>()
                    val application = BelritoApplication.instance
                    val basket = application.cart
                    for (lineItem2 in application.lines()) {
                        val buo = BranchUniversalObject()
                        // Each object is added before it is filled, so uncached lines still appear
                        // in the list as bare objects, and the list keeps cart order.
                        objects.add(buo)
                        val productVariant = lineItem2.merchandise as shopify.Storefront.ProductVariant
                        val cpAdded: ProductInfo? = AppSettings.findProductInfo(
                            Realm.getDefaultInstance(),
                            CommonFunctions.normalizeId(productVariant.getId().toString())
                        )
                        val title = productVariant.title
                        val variant = StringBuilder()
                        variant.append(title)
                        if (cpAdded != null) {
                            @Suppress("UNCHECKED_CAST")
                            for (variantOption in cpAdded.variantOptions() as RealmList<VariantOption>) {
                                variant.append("-")
                                variant.append(variantOption.title())
                            }
                        }
                        val id = productVariant.getId().toString()
                        val price =
                            if (cpAdded != null && cpAdded.getPrice() != null) {
                                cpAdded.getPrice().toDouble()
                            } else {
                                0.0
                            }
                        if (cpAdded != null) {
                            buo.title = "order_created"
                            buo.canonicalIdentifier = id
                            buo.indexMode = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC
                            // The local index mode copies the public mode set on the line above.
                            buo.localIndexMode = buo.indexMode
                            val metadata = ContentMetadata()
                            val productId = cpAdded.getProductId()
                            metadata.customMetadata["productId"] = productId
                            metadata.contentSchema = BranchContentSchema.COMMERCE_PRODUCT
                            metadata.quantity = lineItem2.quantity.toDouble()
                            metadata.productVariant = variant.toString()
                            // CurrencyType.valueOf throws IllegalArgumentException for a currency
                            // code with no matching constant; that exception ends the handler,
                            // including the dialog step.
                            val currency = CurrencyType.valueOf(basket.cost.totalAmount.currencyCode.toString())
                            metadata.price = price
                            metadata.currencyType = currency
                            buo.metadata = metadata
                        }
                    }
                    val branchEvent = BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE)
                    branchEvent.buoList.addAll(objects)
                    branchEvent.addStandardProperty(Defines.Jsonkey.TransactionID.key, formattedOrderId2)
                    branchEvent.setDescription("order_created")
                    // The event currency comes from the shop's currency code rather than the
                    // cart's, and it passes through the same valueOf lookup.
                    branchEvent.setCurrency(CurrencyType.valueOf(BelritoApplication.instance.shopInfo().currencyCode))
                    branchEvent.logEvent(BelritoApplication.instance.applicationContext)
                }
                val eventTracker2 = EventTracker.getInstance()
                // The ecommerce order is sent only when the tracker reports itself enabled; unlike
                // the other steps, this one checks no Integration flag.
                if (eventTracker2.isEnabled()) {
                    val basket = BelritoApplication.instance.cart
                    val orderItems = EcommerceItems()
                    for (lineItem in BelritoApplication.instance.lines()) {
                        val productVariant = lineItem.merchandise as shopify.Storefront.ProductVariant
                        val cachedProduct: ProductInfo? = AppSettings.findProductInfo(Realm.getDefaultInstance(), CommonFunctions.normalizeId(productVariant.getId().toString()))
                        val title = productVariant.title
                        val variant = StringBuilder()
                        variant.append(title)
                        if (cachedProduct != null) {
                            @Suppress("UNCHECKED_CAST")
                            for (variantOption in cachedProduct.variantOptions() as RealmList<VariantOption>) {
                                variant.append("-")
                                variant.append(variantOption.title())
                            }
                        }
                        val id = productVariant.getId().toString()
                        // Amounts are sent in cents
                        val priceInCents: Int? = Math.round(CommonFunctions.parsePrice(productVariant.price.amount) * 100.0f)
                        val quantity: Int? = lineItem.quantity.toInt()
                        val itemName: String? = variant.toString()
                        val itemsById = orderItems.items
                        // Each item is keyed by variant id and holds id, name, a fixed third
                        // field, the price passed through CurrencyFormatter.priceString, and quantity as text. Two
                        // lines with the same id keep only the last one.
                        val array = JSONArray()
                        array.put(id)
                        if (itemName != null) {
                            array.put(itemName)
                        }
                        array.put("")
                        if (priceInCents != null) {
                            array.put(CurrencyFormatter.priceString(priceInCents))
                        }
                        if (quantity != null) {
                            array.put(quantity.toString())
                        }
                        itemsById.put(id, array)
                    }
                    // Total, subtotal and tax are scaled to cents as floats and rounded only when
                    // set on the order, so a total of 45.50 gives 4550. With no totalTaxAmount,
                    // null is passed to parsePrice.
                    val total = CommonFunctions.parsePrice(basket.cost.totalAmount.amount) * 100.0f
                    val subtotal2 = CommonFunctions.parsePrice(basket.cost.subtotalAmount.amount) * 100.0f
                    val tax = CommonFunctions.parsePrice(if (basket.cost.totalTaxAmount != null) basket.cost.totalTaxAmount.amount else null) * 100.0f
                    // Shipping is always sent as Math.round(0.0f * 100.0f) = 0.
                    val fixedAmount = 0.0f
                    val trackingClient = eventTracker2.orderTrackingClient
                    val order = TrackHelper(trackingClient)
                    val totalInCents = Math.round(total)
                    // The order is built from the cleaned order id and the rounded total.
                    // Subtotal, tax, shipping and items are set next, and with() is called last
                    // with the tracker's app context.
                    val orderBuilder = TrackHelper.Order(order, orderId, totalInCents)
                    orderBuilder.subTotal = Math.round(subtotal2)
                    orderBuilder.tax = Math.round(tax)
                    orderBuilder.shipping = Math.round(fixedAmount * 100.0f)
                    orderBuilder.items = orderItems
                    orderBuilder.with(eventTracker2.appContext)
                }
                val firebaseTracker = EventTracker.getInstance()
                Objects.requireNonNull(firebaseTracker)
                // Logs a purchase event. Each line becomes an item priced at its
                // amountPerQuantity, value is the cart total, and tax is the parsed
                // totalTaxAmount.
                if (Integration.isFirebaseEnabled()) {
                    val basket = BelritoApplication.instance.cart
                    val value = CommonFunctions.parsePriceAsDouble(basket.cost.totalAmount.amount)
                    val tax = CommonFunctions.parsePriceAsDouble(if (basket.cost.totalTaxAmount != null) basket.cost.totalTaxAmount.amount else null)
                    val bundle = Bundle()
                    val firebaseItems = ArrayList<FirebaseItem>()
                    for (lineItem in BelritoApplication.instance.lines()) {
                        val item = FirebaseItem()
                        item.id = (lineItem.merchandise as shopify.Storefront.ProductVariant).getId().toString()
                        item.name = (lineItem.merchandise as shopify.Storefront.ProductVariant).title
                        item.quantity = lineItem.quantity
                        item.price = CommonFunctions.parsePriceAsDouble(lineItem.cost.amountPerQuantity.amount)
                        firebaseItems.add(item)
                    }
                    bundle.putString("transaction_id", orderId)
                    bundle.putDouble("tax", tax)
                    bundle.putDouble("value", value)
                    bundle.putString("currency", basket.cost.totalAmount.currencyCode.toString())
                    // Items are turned into Parcelables by buildFirebaseItem in cart order,
                    // because the bundle stores them as a Parcelable array under items.
                    val parcelables = arrayOfNulls<Parcelable>(firebaseItems.size)
                    for (index in 0 until firebaseItems.size) {
                        parcelables[index] = firebaseTracker.buildFirebaseItem(
                            firebaseItems[index].id,
                            firebaseItems[index].name,
                            firebaseItems[index].quantity,
                            firebaseItems[index].price
                        )
                    }
                    bundle.putParcelableArray("items", parcelables)
                    // The event is named purchase unless the ga value stopPurchaseEvent is exactly
                    // "true", in which case it is mobile_purchase. Any other value, or none, keeps
                    // purchase.
                    if ("true" != Integration.getValue("ga", "stopPurchaseEvent")) {
                        firebaseTracker.firebaseAnalytics.logEvent("purchase", bundle)
                    } else {
                        firebaseTracker.firebaseAnalytics.logEvent("mobile_purchase", bundle)
                    }
                }
                val facebookTracker = EventTracker.getInstance()
                Objects.requireNonNull(facebookTracker)
                // Needs both the Facebook flag and a non-empty app id; if either is missing, the
                // step is skipped silently.
                if (Integration.isFacebookEnabled() && !TextUtils.isEmpty(Integration.getFacebookAppId())) {
                    val bundle = Bundle()
                    val basket = BelritoApplication.instance.cart
                    // The purchase is logged only when the cart has a non-empty lines.nodes list and a
                    // total with both amount and currency. fb_num_items is that list's size, not
                    // the summed quantity.
                    if (basket != null && basket.lines != null && basket.lines.nodes != null && !basket.lines.nodes.isEmpty()
                        && basket.cost != null && basket.cost.totalAmount != null && basket.cost.totalAmount.amount != null
                        && basket.cost.totalAmount.currencyCode != null
                    ) {
                        bundle.putInt("fb_num_items", basket.lines.nodes.size)
                        bundle.putString("fb_content_id", orderId)
                        bundle.putString("fb_content_type", "product")
                        val logger = facebookTracker.facebookLogger()
                        val amount = BigDecimal.valueOf(CommonFunctions.parsePriceAsDouble(basket.cost.totalAmount.amount))
                        // Currency.getInstance throws IllegalArgumentException for a code that is
                        // not an ISO 4217 currency; that would end the handler before the Adjust
                        // step.
                        val currency = Currency.getInstance(basket.cost.totalAmount.currencyCode.toString())
                        val loggerImpl = logger.loggerImpl
                        Objects.requireNonNull(loggerImpl)
                        // When CrashShieldHandler already marks this logger as crashing, no
                        // purchase is logged.
                        if (!CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                            // Any Throwable from the purchase log goes to CrashShieldHandler.handleThrowable instead of
                            // propagating, so a logging failure does not stop the Adjust step.
                            try {
                                // The warning is only written to the log; the purchase is still
                                // sent.
                                if (AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()) {
                                    Log.w(
                                        AppEventsLoggerImpl.TAG,
                                        "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                                    )
                                }
                                loggerImpl.logPurchase(amount, currency, bundle, false)
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, loggerImpl)
                            }
                        }
                    }
                }
                val adjustTracker = EventTracker.getInstance()
                Objects.requireNonNull(adjustTracker)
                // Runs only when Adjust is enabled and the token map exists. The token is read
                // under order_created, so a missing key passes null to AdjustEvent.
                if (Integration.isAdjustEnabled() && adjustTracker.adjustTokens != null) {
                    val adjustEvent = AdjustEvent(adjustTracker.adjustTokens["order_created"])
                    val basket = BelritoApplication.instance.cart
                    val value = CommonFunctions.parsePriceAsDouble(basket.cost.totalAmount.amount)
                    val tax = CommonFunctions.parsePriceAsDouble(if (basket.cost.totalTaxAmount != null) basket.cost.totalTaxAmount.amount else null)
                    // Each parameter is added twice, as a callback parameter and as a partner
                    // parameter. Numbers are sent as Double.toString text, for example 45.5 as
                    // "45.5".
                    adjustEvent.addCallbackParameter("transaction_id", orderId)
                    adjustEvent.addPartnerParameter("transaction_id", orderId)
                    val taxText = tax.toString()
                    adjustEvent.addCallbackParameter("tax", taxText)
                    adjustEvent.addPartnerParameter("tax", taxText)
                    val valueText = value.toString()
                    adjustEvent.addCallbackParameter("value", valueText)
                    adjustEvent.addPartnerParameter("value", valueText)
                    val currencyText = basket.cost.totalAmount.currencyCode.toString()
                    adjustEvent.addCallbackParameter("currency", currencyText)
                    adjustEvent.addPartnerParameter("currency", currencyText)
                    Adjust.trackEvent(adjustEvent)
                }
            }
            // Runs on every first completion, whether or not the order id was empty.
            CommonFunctions.clearSession(null)
            // The signed-in state is read from the customer stored in Realm. Guests see the
            // thank-you dialog, and signed-in customers leave the basket immediately.
            if (!AppSettings.getCustomer(Realm.getDefaultInstance()).isSignedIn()) {
                // The dialog's button runs the basket's completion runnable through
                // DialogClickListener, so the guest follow-up happens on tap rather than here.
                val dialogHelper = AlertDialogHelper(basketCallback.activity.context())
                val createCompletionRunnable =
                    CommonBasketActivity.createCompletionRunnable(basketCallback.activity)
                // The title is the thank-you string upper-cased for the device locale. The two
                // nulls and -1 are passed to the builder unchanged, together with the success
                // icon.
                dialogHelper.alertBuilder = BelritoAlertDialogBuilder(
                    dialogHelper.context,
                    BelritoApplication.instance.resources
                        .getString(R.string.application_alert_message_thank_you).uppercase(Locale.getDefault()),
                    BelritoApplication.instance.resources
                        .getString(R.string.checkout_alert_message_order_succes),
                    null,
                    null,
                    R.drawable.order_success_icon,
                    -1
                )
                // The action button is configured only after show(): its text, style, click
                // listener and visibility are all set on the shown dialog, in that order.
                dialogHelper.alertBuilder.show()
                AlertDialogHelper.applyTheme(dialogHelper.alertBuilder, dialogHelper.context)
                dialogHelper.alertBuilder.getActionButton().setText(
                    BelritoApplication.instance.resources.getString(R.string.button_title_ok)
                        .uppercase(Locale.getDefault())
                )
                AlertDialogHelper.styleButton(dialogHelper.context, dialogHelper.alertBuilder.getActionButton())
                dialogHelper.alertBuilder.getActionButton()
                    .setOnClickListener(DialogClickListener(dialogHelper, createCompletionRunnable))
                dialogHelper.alertBuilder.getActionButton().setVisibility(View.VISIBLE)
                CommonFunctions.clearSession(null)
            } else {
                basketCallback.activity.finishBasket()
            }
        } else if (!basketActivity.reviewStarted) {
            basketActivity.reviewStarted = true
            val activityClass = CommonFunctions.getActivityClass(CommonFunctions.getHomeScreen(), true)
            val intent = Intent(basketActivity.context(), activityClass)
            intent.putExtra(
                "from",
                if (BelritoApplication.instance.reviewEnabled) "review" else str
            )
            // NEW_TASK combined with CLEAR_TASK starts the home screen in a fresh task and drops
            // the existing back stack, so Back cannot return to the basket.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            basketActivity.context().startActivity(intent)
            (basketActivity.context() as BelritoBaseActivity).finish()
        }
    }

    /**
     * Appends the reviews from the first response element to the adapter's list, keeping earlier
     * pages and adding repeated reviews again. It then redraws every row with
     * notifyDataSetChanged.
     */
    private fun appendReviews(
        reviewListActivity: CommonReviewListActivity,
        response: Array<*>
    ) {
        val adapter: ReviewListAdapter = reviewListActivity.adapter
        val reviews: List<ProductReview> = (response[0] as ProductReviewResponseWrapper).reviews
        adapter.reviews.addAll(reviews)
        adapter.notifyDataSetChanged()
    }

    /**
     * Attaches the fragment's pages to its pager and tab layout. It creates the pager adapter,
     * colours the tabs and picks their mode, then links tabs to pages. It hides the tab bar for a
     * single page and sets the medium font on each tab title.
     */
    private fun setUpShowcaseTabs(groupShowcaseFragment: GroupShowcaseFragment, view: View) {
        val pager: ViewPager2 = groupShowcaseFragment.getPager()
        val activity: FragmentActivity? = groupShowcaseFragment.activity
        // A fragment with no host activity gets a null pager adapter.
        pager.adapter = if (activity != null) groupShowcaseFragment.ShowcasePagerAdapter(activity) else null
        // Without a context, all tab setup is skipped and only the adapter step takes effect.
        if (groupShowcaseFragment.getmContext() != null) {
            val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
            // Unselected tabs use color_69; the selected tab text and the indicator use the accent
            // colour.
            tabLayout.setTabTextColors(
                groupShowcaseFragment.getmContext()!!.resources.getColor(R.color.color_69),
                CommonFunctions.getAccentColor()
            )
            tabLayout.setSelectedTabIndicatorColor(CommonFunctions.getAccentColor())
            // More than three pages always scroll, so 4 pages scroll. Three or fewer scroll only
            // when the stored showcase is marked scrollable.
            if (groupShowcaseFragment.pages.size > 3) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
            } else {
                val realm = Realm.getDefaultInstance()
                val showcaseId = groupShowcaseFragment.showcaseId
                if (AppSettings.getShowcase(realm, showcaseId).isScrollable()) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
                } else {
                    tabLayout.setTabMode(1)
                }
            }
            // attach() is what creates the tabs, so the tab strip walked below is populated only
            // after this call; ShowcaseTabStrategy supplies each tab's content.
            TabLayoutMediator(
                tabLayout,
                groupShowcaseFragment.getPager(),
                ShowcaseTabStrategy(groupShowcaseFragment)
            ).attach()
            // Zero or one page hides the tab bar, but the font loop below still runs on the hidden
            // tabs.
            if (groupShowcaseFragment.pages.size < 2) {
                tabLayout.setVisibility(View.GONE)
            }
            // Apply the medium font to every tab title
            val tabStrip = tabLayout.getChildAt(0) as ViewGroup
            val tabCount = tabStrip.childCount
            for (i4 in 0 until tabCount) {
                val childAt = tabStrip.getChildAt(i4) as ViewGroup
                val childCount = childAt.childCount
                for (i6 in 0 until childCount) {
                    val childAt2 = childAt.getChildAt(i6)
                    if (childAt2 is TextView) {
                        try {
                            childAt2.setTypeface(
                                FontUtils.getTypeface(
                                    groupShowcaseFragment.getmContext(),
                                    groupShowcaseFragment.getmContext()!!.getString(
                                        CommonFunctions.getFontStringId(
                                            groupShowcaseFragment.getmContext(),
                                            TextWeight.MEDIUM.toString()
                                        )
                                    )
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}

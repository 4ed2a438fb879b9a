/*
 * Holds a numeric type tag and two untyped slots, primary and secondary, whose meaning depends on
 * the constructor that built the object, and every method casts those slots to the types its role
 * needs. The roles are: a per-key logger cache, a JSON-escaped option encoder, a grouped
 * least-recently-used value map, reference-counted lock release with entry recycling, JUnit
 * notifier relays, ad listener relays, billing event logging, and a JSON POST request description.
 * Calling a method on a holder built for a different role fails with a ClassCastException on the
 * first cast.
 */
package app.network

import analytics.EventCategory
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.`CredentialProviderCreatePublicKeyCredentialController$$ExternalSyntheticOutline0`
import app.ad.bridge.InterstitialAdHandler
import app.ad.bridge.InterstitialListener
import app.ad.bridge.InterstitialOpenedListener
import app.ad.interstitial.InterstitialAd2
import app.ad.webview.EventSource
import app.ad.webview.WebPlayerController
import app.ad.webview.WebViewBridge
import billing.GoogleBillingClient
import billing.IapAccount
import billing.IapProfile
import callback.DataCallback
import checks.Preconditions
import coil3.network.g_2
import com.android.billingclient.api.Purchase
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import com.cynovio.android.iap.IapException
import com.cynovio.android.iap.google.billing.BillingException
import com.cynovio.android.iap.mobill.MobillException
import com.cynovio.android.iap.mobill.k_2
import com.cynovio.android.logger.storage.c
import com.pridalio.android.logger.nncbc
import common.util.StringUtils
import config.FilterConfig
import engine.GroupListComposables
import fetch.LoadCallback
import iap.PaymentData
import iap.ProductInfo
import iaplog.ZAdapter
import java.io.IOException
import java.net.URL
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import jp.maio.sdk.android.v2.errorcode.ErrorCode
import jsonutil.JsonWrapper
import lock.LockEntry
import model.Dimens
import notification.NotifierHolder
import notification.TestSuiteListener
import okio.Buffer
import okio.ByteString
import okio.Options
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.runner.Description
import org.junit.runner.notification.Failure
import org.junit.runners.model.MultipleFailureException
import pool.DelayedAction
import pool.LinkedEntry
import registry.RegistryEntry
import request.RequestParams
import reward.AdOpenedListener
import reward.RewardedAdLoader
import reward.RewardedListener
import storage.StorageCache

class MultiRoleHolder : RequestParams, DataCallback, LoadCallback {
    /**
     * Role tag fixed at construction; onClosed, onFailed and toString branch on it, while the
     * other methods assume the matching constructor was used.
     */
    @JvmField val type: Int
    /**
     * Untyped slot whose meaning depends on type, for example a URL for request holders, the list
     * head for type 20, or the lock map for type 21.
     */
    @JvmField var primary: Any? = null
    /**
     * Second untyped slot read alongside primary; the ad relay constructors leave it null, so
     * their callbacks do nothing until a listener is assigned here.
     */
    @JvmField var secondary: Any? = null

    /**
     * Stores both slots as given; the caller is responsible for choosing values that match the
     * casts in the methods used with this type.
     */
    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    companion object {
        /**
         * Returns the storage object cached for appKey in the ConcurrentHashMap held in primary,
         * which a type 13 holder provides, and creates and caches it on first request.
         */
        @JvmStatic
        fun getLogger(holder: MultiRoleHolder, context: Context, appKey: String): c {
            // Locking on the holder makes the lookup and the insert one step, so two threads
            // asking for the same new appKey cannot both create a storage object.
            synchronized(holder) {
                val loggers = holder.primary as ConcurrentHashMap<String, c>
                var storage = if (loggers.containsKey(appKey)) loggers[appKey] else null
                if (storage == null) {
                    nncbc.nncba(context, appKey)
                    // The storage path is the app's files directory followed by a fixed subpath
                    // and the appKey, so each appKey gets its own directory.
                    storage = c(String.format("%1\$s/cynovio/logger/%2\$s", context.filesDir.absolutePath, appKey))
                    loggers[appKey] = storage
                }
                return storage
            }
        }

        // Encodes each name as a quoted JSON string so options can be matched byte-wise.
        @JvmStatic
        fun of(vararg names: String): MultiRoleHolder {
            try {
                // One ByteString is built per name, in the same order as names, so an index into
                // the resulting Options maps back to names[i].
                val strings = arrayOfNulls<ByteString>(names.size)
                val buffer = Buffer()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.e
                    // The buffer is reused across names; each pass writes one complete quoted name
                    // and then drains it by reading it back.
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = name[index]
                        val replacement: String?
                        if (ch < '\u0080') {
                            // An ASCII character is escaped only when the replacement table has an
                            // entry for its code; a null entry means the character is copied
                            // unchanged.
                            replacement = replacements[ch.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (ch == '\u2028') {
                            // U+2028 and U+2029 are the only non-ASCII characters escaped; all
                            // other characters at or above U+0080 are copied as they are.
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Unescaped text since the last replacement is flushed in one range write
                        // before the replacement, which avoids writing character by character.
                        if (last < index) {
                            buffer.writeUtf8(name, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(name, last, length)
                    }
                    buffer.writeByte(34)
                    // Reading one byte drops the opening quote, so the stored ByteString is the
                    // escaped name followed by only the closing quote.
                    buffer.readByte()
                    strings[i] = buffer.readByteString()
                }
                // The result is a type 1 holder with a copy of the names in primary and the
                // matching Options in secondary.
                return MultiRoleHolder(1, names.clone(), Options.of(*(strings as Array<ByteString>)))
            } catch (e: IOException) {
                // Writing to an in-memory Buffer is not expected to throw, so an IOException is
                // turned into an AssertionError.
                throw AssertionError(e)
            }
        }
    }

    /**
     * Type 4 stores the context in both slots, type 9 pairs the context with an empty HashMap, and
     * any other type keeps SharedPreferences named "odt_storage" together with a StorageCache.
     */
    constructor(context: Context, type: Int) {
        this.type = type
        when (type) {
            4 -> {
                primary = context
                secondary = context
                context.filesDir.absolutePath
            }
            9 -> {
                primary = context
                secondary = HashMap<Any, Any>()
            }
            else -> {
                // This branch is the default, so every type other than 4 and 9 ends up with the
                // preferences pair.
                primary = context.getSharedPreferences("odt_storage", 0)
                secondary = StorageCache(4)
            }
        }
    }

    constructor(context: Context, cb: InterstitialAd2) {
        // Type 19 holds a newly created WebView in primary and a WebPlayerController bound to the
        // interstitial callback in secondary.
        type = 19
        val view = WebView(context)
        primary = view
        EventSource(context, view)
        secondary = WebPlayerController(context, cb)
        WebViewBridge(context, view)
    }

    /**
     * The request always sends JSON with a POST, and both the connect and the read time limit are
     * 5000 ms.
     */
    override fun getHeaders() = androidx.datastore.preferences.protobuf.a_2.m("Content-Type", "application/json")
    override fun getConnectTimeout() = 5000
    override fun getReadTimeout() = 5000
    override fun getMethod() = "POST"

    /**
     * Relays a fetch result to the GroupListComposables in secondary only when its current
     * loadData is this same Dimens instance, so results from a load that has since been replaced
     * are ignored.
     */
    override fun onDataReady(data: Any?) {
        val gt = secondary as GroupListComposables
        val glc = primary as Dimens
        val loadData = gt.loadData
        if (loadData != null && loadData === glc) {
            // Non-null data from a source the cache strategy accepts is stored in dataToCache and
            // the work is rescheduled instead of being handed on directly.
            if (data != null && gt.helper.cacheStrategy.isDataCacheable(glc.fetcher.getDataSource())) {
                gt.dataToCache = data
                gt.callback.reschedule()
            } else {
                // A null result, or data from a source that cannot be cached, goes straight to
                // onDataFetcherReady with the original key.
                gt.callback.onDataFetcherReady(glc.sourceKey, data, glc.fetcher, glc.fetcher.getDataSource(), gt.originalKey)
            }
        }
    }

    override fun onLoadFailed(e: Exception) {
        val gt = secondary as GroupListComposables
        val glc = primary as Dimens
        val loadData = gt.loadData
        // The same identity check as onDataReady means a failure from a replaced load is dropped
        // instead of being reported.
        if (loadData != null && loadData === glc) {
            gt.callback.onDataFetcherFailed(gt.originalKey, e, glc.fetcher, glc.fetcher.getDataSource())
        }
    }

    fun reportFailure(error: Throwable?) {
        // A MultipleFailureException is unpacked by iterating it and recursing on each element, so
        // nested groups end up as separate failures; any other throwable, even null, becomes one
        // Failure against the Description in secondary.
        if (error is MultipleFailureException) for (ae in error.a()) reportFailure(ae as Throwable) else {
            (primary as NotifierHolder).fireTestFailure(Failure(secondary as Description?, error))
        }
    }

    /**
     * The body and the URL are the secondary and primary slots, which the type 11 constructor
     * fills with a JSON array string and a URL.
     */
    override fun getBody() = secondary as String?
    override fun getUrl() = primary as URL?

    fun onClosed() {
        // Type 15 relays to an InterstitialOpenedListener and every other type to an
        // AdOpenedListener, each given the handler from primary; nothing happens when secondary is
        // null.
        when (type) {
            15 -> if (secondary != null) (secondary as InterstitialOpenedListener).closed(primary as InterstitialAdHandler)
            else -> if (secondary != null) (secondary as AdOpenedListener).closed(primary as RewardedAdLoader)
        }
    }

    fun onFailed(errorCode: ErrorCode) {
        // Types 14 and 15 report to interstitial listeners, 22 to a RewardedListener, and all
        // others to an AdOpenedListener, each passing the value errorCode.a() returns.
        when (type) {
            14 -> if (secondary != null) (secondary as InterstitialListener)
                .failed(primary as InterstitialAdHandler, errorCode.a())
            15 -> if (secondary != null) (secondary as InterstitialOpenedListener)
                .failed(primary as InterstitialAdHandler, errorCode.a())
            22 -> if (secondary != null) (secondary as RewardedListener)
                .failed(primary as RewardedAdLoader, errorCode.a())
            else -> if (secondary != null) (secondary as AdOpenedListener)
                .failed(primary as RewardedAdLoader, errorCode.a())
        }
    }

    /**
     * Tells every listener of the NotifierHolder that the suite in secondary has finished, without
     * letting one listener's exception stop the others.
     */
    fun notifyTestSuiteFinished() {
        val description = secondary as Description?
        val notifier = primary as NotifierHolder
        val suiteResultNotifier = notifier.listeners
        val allSuites = ArrayList<TestSuiteListener>(suiteResultNotifier.size)
        val results = ArrayList<Failure>(suiteResultNotifier.size)
        val ios = suiteResultNotifier.iterator()
        while (ios.hasNext()) {
            val io = ios.next() as TestSuiteListener
            // A listener is kept in allSuites only when its call returns normally.
            try {
                io.testSuiteFinished(description)
                allSuites.add(io)
            } catch (ae: Exception) {
                // A thrown exception becomes a Failure against Description.c instead of
                // propagating to the caller.
                results.add(Failure(Description.c, ae))
            }
        }
        // Both lists go to the notifier together, so the successful listeners and the collected
        // failures are handled in one call.
        notifier.fireTestFailures(allSuites, results)
    }

    // Moves the entry for the key to the front of the list and pops its most recent value.
    fun popValue(key: DelayedAction): Any? {
        val entry: LinkedEntry
        val map = secondary as HashMap<DelayedAction, LinkedEntry>
        val existing = map[key]
        // A key with no entry gets a new entry that is still moved to the front below, so asking
        // for a missing key still records it as recently used.
        if (existing == null) {
            entry = LinkedEntry(key)
            map.put(key, entry)
        } else {
            // The lookup found an entry under an equal key, so the caller's key object is passed
            // to offer() and the stored key is kept.
            key.offer()
            entry = existing
        }
        // The entry is unlinked from its place in the ring before being linked in again directly
        // after the head sentinel.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = primary as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        var value: Any? = null
        val values = entry.values
        // Only the last value is removed; for example values [a, b] return b and leave [a], while
        // a null or empty list returns null.
        if ((if (values != null) values.size else 0) > 0) {
            value = values!!.removeAt(values.size - 1)
        }
        return value
    }

    /**
     * Works with any holder whose secondary is a HashMap, such as types 9 and 17; an existing name
     * is overwritten.
     */
    fun putEntry(name: String?, entry: RegistryEntry?) {
        (secondary as HashMap<String?, RegistryEntry?>).put(name, entry)
    }

    /**
     * Builds a flat map of purchase, error, account and client details and logs it through the
     * ZAdapter in primary; secondary must be the GoogleBillingClient, which the type 2 constructor
     * provides.
     */
    fun logPurchaseEvent(
        eventSegmentation: EventCategory?,
        transactionName: String?,
        buttonName: String?,
        screenName: String?,
        iapAccount: IapAccount?,
        throwable: IapException?,
        iapPurchase: k_2?
    ) {
        // Details are collected in separate maps that are merged in order, so a key set by a later
        // source overwrites the value an earlier source gave.
        val hashMap: MutableMap<String, Any?> = HashMap()
        if (iapPurchase != null) {
            val payment = iapPurchase.e as PaymentData?
            val hashMap1 = HashMap<String, Any?>()
            if (payment != null) {
                hashMap1.put("productType", payment.productType)
                hashMap1.put("productID", payment.productId)
                hashMap1.put("productSeq", payment.productSeq)
                val paymentId = payment.paymentId
                hashMap1.put("paymentID", if (paymentId != null) paymentId else "")
                hashMap1.put("paymentSeq", payment.paymentSeq)
                // isPromotion is true only when purchaseType equals "Promo" without regard to
                // case.
                hashMap1.put("isPromotion", "Promo".equals(payment.purchaseType, ignoreCase = true))
                var purchaseText: String?
                try {
                    // The payment JSON is pretty-printed with an indent of 2; if serializing
                    // fails, txtPurchase is stored as an empty string.
                    purchaseText = payment.toJson().toString(2)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    purchaseText = null
                }
                hashMap1.put("txtPurchase", if (purchaseText != null) purchaseText else "")
            }
            // The Purchase fields merged next overwrite productID, paymentID and isPromotion from
            // the payment data whenever the Purchase sets them.
            hashMap.putAll(hashMap1)
            val purchase = iapPurchase.f as Purchase?
            val hashMap2 = HashMap<String, Any?>()
            if (purchase != null) {
                val skus = purchase.b()
                val original = purchase.c
                var orderId: String? = original.optString("orderId")
                // An empty orderId is treated as missing, so it is never written as paymentID.
                if (TextUtils.isEmpty(orderId)) {
                    orderId = null
                }
                if (!skus.isEmpty()) {
                    hashMap2.put("productID", skus[0])
                }
                if (!com.moloco.sdk.internal.publisher.nativead.e_2.i(orderId)) {
                    hashMap2.put("paymentID", orderId)
                }
                hashMap2.put("isPromotion", g_2.m(purchase))
                val state = purchase.c()
                // The purchase state is written as text: 1 gives "PURCHASED", 2 gives "PENDING",
                // and any other value gives "UNSPECIFIED_STATE".
                hashMap2.put(
                    "purchaseState",
                    if (state == 1) "PURCHASED" else if (state == 2) "PENDING" else "UNSPECIFIED_STATE"
                )
                var receiptText: String?
                try {
                    receiptText = JSONObject(purchase.a).toString(2)
                } catch (e: JSONException) {
                    // If the receipt cannot be parsed as JSON, the exception message is stored in
                    // its place.
                    receiptText = e.message
                }
                hashMap2.put("txtReceipt", if (receiptText != null) receiptText else "")
                val accountIdentifiers = purchase.a()
                if (accountIdentifiers != null) {
                    var profileText: String? = accountIdentifiers.profileId
                    if (!com.moloco.sdk.internal.publisher.nativead.e_2.i(profileText)) {
                        try {
                            // If the profile cannot be parsed, the raw profileId text is kept; if
                            // it parses but cannot be serialized, an empty string is stored.
                            val profile = IapProfile.parse(profileText)
                            try {
                                profileText = profile.toJson().toString(2)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                profileText = null
                            }
                        } catch (e: JSONException) {
                        } catch (e: IllegalArgumentException) {
                        }
                        hashMap2.put("txtProfileId", if (profileText != null) profileText else "")
                    }
                }
                var payload: String? = original.optString("developerPayload")
                if (!TextUtils.isEmpty(payload)) {
                    try {
                        // The payload is Base64-decoded and pretty-printed as JSON; if either step
                        // fails, the raw payload string is logged unchanged.
                        val decoded = String(Base64.decode(payload, 2))
                        payload = JSONObject(decoded).toString(2)
                    } catch (e: IllegalArgumentException) {
                    } catch (e: JSONException) {
                    }
                    hashMap2.put("developerPayload", payload)
                }
            }
            // Reservation and ProductInfo fields are merged after this point, so they can
            // overwrite productType, productID and paymentSeq again.
            hashMap.putAll(hashMap2)
            val reservation = iapPurchase.c as com.moloco.sdk.internal.services.encryption.a_2?
            val hashMap3 = HashMap<String, Any?>()
            if (reservation != null) {
                hashMap3.put("productType", reservation.b_4 as String?)
                hashMap3.put("productID", reservation.c_3 as String?)
                hashMap3.put("paymentSeq", reservation.d_3 as String?)
                var reservationText: String? = null
                try {
                    reservationText = reservation.j().toString(2)
                } catch (e: JSONException) {
                }
                hashMap3.put("txtReservation", if (reservationText != null) reservationText else "")
            }
            hashMap.putAll(hashMap3)
            val product = iapPurchase.b as ProductInfo?
            val productMap = HashMap<String, Any?>()
            if (product != null) {
                productMap.put("productType", product.productType)
                productMap.put("productID", product.productId)
                productMap.put("productSeq", product.productSeq)
                productMap.put("productActivated", product.activated)
            }
            hashMap.putAll(productMap)
            // A non-null value here is written last among the product sources and wins over every
            // earlier productID.
            val productId = iapPurchase.a
            if (productId != null) {
                hashMap.put("productID", productId)
            }
            // The product lists are written as compact JSON arrays; a serialization error stores
            // the exception message, and a null list leaves the key out.
            val products = iapPurchase.g as ArrayList<ProductInfo>?
            var productsText: String? = null
            if (products != null) {
                try {
                    val array = JSONArray()
                    products.forEach { iapProductItem: ProductInfo ->
                        array.put(
                            JSONObject()
                                .putOpt("productType", iapProductItem.productType)
                                .putOpt("productSeq", iapProductItem.productSeq)
                                .putOpt("productId", iapProductItem.productId)
                        )
                    }
                    productsText = array.toString()
                } catch (e: JSONException) {
                    productsText = e.message
                }
            }
            if (productsText != null) {
                hashMap.put("products", productsText)
            }
            val invalidProducts = iapPurchase.d as ArrayList<ProductInfo>?
            var invalidText: String? = null
            if (invalidProducts != null) {
                try {
                    val array = JSONArray()
                    invalidProducts.forEach { iapProductItem: ProductInfo ->
                        array.put(
                            JSONObject()
                                .putOpt("productType", iapProductItem.productType)
                                .putOpt("productSeq", iapProductItem.productSeq)
                                .putOpt("productId", iapProductItem.productId)
                        )
                    }
                    invalidText = array.toString()
                } catch (e: JSONException) {
                    invalidText = e.message
                }
            }
            if (invalidText != null) {
                hashMap.put("invalidProducts", invalidText)
            }
        }
        // The purchase map is copied before the error, account and client details are merged in on
        // top.
        val hashMap4: MutableMap<String, Any?> = HashMap(hashMap)
        val hashMap5 = HashMap<String, Any?>()
        if (throwable != null) {
            val errorInfo = throwable.a()
            val source: String
            hashMap5.put("errorCode", errorInfo.code)
            hashMap5.put("errorMessage", errorInfo.message)
            hashMap5.put("txtStackTrace", Log.getStackTraceString(throwable))
            val cause = errorInfo.cause
            if (cause != null) {
                // source is "MOBILL" or "GOOGLE" when the cause is one of those exception types,
                // and "SDK" when there is no cause or it is any other type.
                if (cause is MobillException) {
                    val detail = cause.a()
                    hashMap5.put("detailErrorCode", detail.a)
                    val detailMessage = detail.b
                    hashMap5.put("detailErrorMessage", if (detailMessage != null) detailMessage else "")
                    source = "MOBILL"
                } else if (cause is BillingException) {
                    val detail = cause.a()
                    hashMap5.put("detailErrorCode", detail.code)
                    val detailMessage = detail.message
                    hashMap5.put("detailErrorMessage", if (detailMessage != null) detailMessage else "")
                    source = "GOOGLE"
                } else {
                    source = "SDK"
                }
            } else {
                source = "SDK"
            }
            hashMap5.put("source", source)
        }
        hashMap4.putAll(hashMap5)
        val hashMap6 = HashMap<String, Any?>()
        // A null account is logged with empty strings for both identifiers rather than leaving the
        // keys out.
        val userId = if (iapAccount != null) iapAccount.userId else ""
        val accountId = if (iapAccount != null) iapAccount.obfuscatedAccountId else ""
        hashMap6["userID"] = userId
        hashMap6["obfuscatedAccountId"] = accountId
        hashMap4.putAll(hashMap6)
        hashMap4["action"] = buttonName
        hashMap4["task"] = transactionName
        val hashMap7 = HashMap<String, Any?>()
        // Client details come last, so appKey, serviceZone, storeCode and billingLibraryVersion
        // overwrite any earlier keys with the same names.
        val client = secondary as GoogleBillingClient
        hashMap7["appKey"] = client.settings.appKey
        hashMap7["serviceZone"] = client.settings.serviceZone.value
        hashMap7["storeCode"] = "GG"
        hashMap7["billingLibraryVersion"] = "7.1.1"
        hashMap4.putAll(hashMap7)
        (primary as ZAdapter).log("cynovio-iap", eventSegmentation, screenName, hashMap4)
    }

    // Appends the value to the entry for the key, adding a new entry at the tail if needed.
    fun addValue(key: DelayedAction, value: Any?) {
        // Adds the value to the end of the key's list; unlike popValue, an existing entry keeps
        // its position in the ring.
        val map = secondary as HashMap<DelayedAction, LinkedEntry>
        var entry = map[key]
        // A new entry is linked just before the head sentinel, which is the least recently used
        // end that pollValue reads from first.
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            val head = primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map.put(key, entry)
        } else {
            // The stored entry keeps its own key, so the caller's equal key is passed to offer().
            key.offer()
        }

        // The value list is created only when the first value arrives; popValue and pollValue
        // treat a null list as empty.
        if (entry.values == null) {
            entry.values = ArrayList()
        }

        entry.values.add(value)
    }

    /**
     * Releases one holder's interest in the lock for safeKey from the map in primary, removing and
     * recycling the entry once no holder is left; a type 21 holder provides the map and the
     * FilterConfig pool.
     */
    fun releaseLock(safeKey: String?) {
        // The count and map changes happen under this holder's monitor, while the unlock itself
        // happens after the monitor is released.
        val entry = synchronized(this) {
            val found = (primary as HashMap<String?, LockEntry?>).get(safeKey)
            Preconditions.checkNotNull(found, "Argument must not be null")
            val held = found as LockEntry
            val count = held.interestedThreads
            // Releasing a key whose count is already 0 throws instead of letting the count drop
            // below zero.
            if (count < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + held.interestedThreads)
            }
            held.interestedThreads = count - 1
            // On the last release the entry is removed and must be the same one found above; any
            // other result throws, because the map no longer matches the counts.
            if (held.interestedThreads == 0) {
                val removed = (primary as HashMap<String?, LockEntry?>).remove(safeKey) as LockEntry
                if (!removed.equals(held)) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + held + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val lockPool = secondary as FilterConfig
                // The pool is guarded by its own monitor and keeps at most 10 entries; an entry
                // released while the pool is full is simply not kept.
                synchronized(lockPool.pool as ArrayDeque<*>) {
                    if ((lockPool.pool as ArrayDeque<*>).size < 10) {
                        (lockPool.pool as ArrayDeque<LockEntry>).offer(removed)
                    }
                }
            }
            held
        }
        // The entry's lock is released even when the entry was just returned to the pool, so it
        // must still be held by this thread.
        entry.lock.unlock()
    }

    // Takes a value from the least recently used entry, dropping entries that have none left.
    fun pollValue(): Any? {
        // Starts from the entry just before the head sentinel, the least recently used end, and
        // moves toward the front.
        val head = primary as LinkedEntry
        var last = head.prev
        while (true) {
            // Coming back around to the head means no entry had a value left, so the result is
            // null.
            if (last.equals(head)) {
                return null
            }
            var value: Any? = null
            val values = last.values
            val size = if (values != null) values.size else 0
            // The last value of the entry's list is returned, the same end that popValue takes
            // from.
            if (size > 0) {
                value = last.values.removeAt(size - 1)
            }
            if (value != null) {
                return value
            }
            // An entry with no values is unlinked and removed from the map, and its key is passed
            // to offer().
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            val key = last.key
            (secondary as HashMap<DelayedAction, LinkedEntry>).remove(key)
            key.offer()
            // The unlinked entry still points to its old predecessor, so the scan continues from
            // there.
            last = last.prev
        }
    }

    /**
     * A null event is ignored; otherwise one record is built from the client info in primary and
     * the event, then handed to the logger in secondary.
     */
    fun logBillingEvent(event: zzjz?) {
        if (event == null) {
            return
        }
        // Any Throwable is caught and logged under "BillingLogger", so a logging failure never
        // reaches the billing code that called this.
        try {
            val builder = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zza(event)
            (secondary as com.moloco.sdk.internal.c).n(builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Works like logBillingEvent but adds the details object to the record.
     */
    fun logBillingDetails(details: zzkd?) {
        if (details == null) {
            return
        }
        try {
            val builder = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zzm(details)
            (secondary as com.moloco.sdk.internal.c).n(builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Types 5, 10, 11 and 20 have custom text; every other type, and any JSON failure in 10 or 11,
     * falls back to the default toString.
     */
    override fun toString(): String {
        when (type) {
            5 -> {
                val builder = StringBuilder().append(primary as junit.framework.b_2).append(": ")
                return `CredentialProviderCreatePublicKeyCredentialController$$ExternalSyntheticOutline0`.m(secondary as Throwable, builder)
            }
            // Type 10 pretty-prints the URL and the list in secondary, with each element wrapped
            // through JsonWrapper before it is added to the data array.
            10 -> try {
                val json = JSONObject().putOpt("url", primary as URL)
                val array = JSONArray()
                for (any in secondary as ArrayList<Any?>) {
                    array.put(JsonWrapper.wrap(any))
                }
                return json.putOpt("data", array).toString(2)
            } catch (jex: JSONException) {
                jex.printStackTrace()
            }
            // Type 11 parses the body string back into a JSONArray so that it prints indented
            // rather than as one escaped string.
            11 -> try {
                return JSONObject().putOpt("url", primary as URL)
                    .putOpt("body", JSONArray(secondary as String)).toString(2)
            } catch (jex: JSONException) {
                jex.printStackTrace()
            }
            // Lists each entry from the front with its value count; for example keys k1 holding 2
            // values and k2 holding none print as "GroupedLinkedMap( {k1:2}, {k2:0} )".
            20 -> return StringBuilder("GroupedLinkedMap( ").also { sb ->
                val ih = primary as LinkedEntry
                var ic = ih.next
                var all = false
                while (!ic.equals(ih)) {
                    sb.append('{').append(ic.key).append(':').append(ic.values?.size ?: 0).append("}, ")
                    ic = ic.next
                    all = true
                }
                // The trailing ", " after the last entry is deleted; an empty ring prints
                // "GroupedLinkedMap(  )".
                if (all) sb.delete(sb.length - 2, sb.length)
            }.append(" )").toString()
        }
        return super.toString()
    }

    /**
     * Like the other billing log methods but with no null check, so a null stats object is passed
     * on to the builder as it is.
     */
    fun logBillingStats(stats: zzlq?) {
        try {
            val logger = secondary as com.moloco.sdk.internal.c
            val builder = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zzp(stats)
            logger.n(builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Stores both slots as given, in the same way as the first constructor but with the arguments
     * in a different order.
     */
    constructor(type: Int, secondary: Any?, reversed: Boolean, primary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Type 6 sets up a transport for billing log records; the clientInfo in primary is copied into
     * every record that the log methods build.
     */
    constructor(context: Context, clientInfo: zzku) {
        type = 6
        val logger = com.moloco.sdk.internal.c()
        try {
            // Any Throwable during transport setup is caught and the logger's a flag is set, so
            // building the holder never throws from here.
            TransportRuntime.initialize(context)
            logger.b = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport(
                    "PLAY_BILLING_LIBRARY", zzlk::class.java, Encoding.of("proto"),
                    com.moloco.sdk.internal.bidtoken.b_2(20)
                )
        } catch (e: Throwable) {
            logger.a = true
        }
        secondary = logger
        primary = clientInfo
    }

    /**
     * Type 2 pairs the ZAdapter instance for the client's context with the client itself, as
     * logPurchaseEvent expects.
     */
    constructor(client: GoogleBillingClient) {
        type = 2
        primary = ZAdapter.getInstance(client.context)
        secondary = client
    }

    // Flattens each event map into a JSON object; map values under keys starting with '_' are merged in.
    @Throws(JSONException::class)
    constructor(other: MultiRoleHolder) {
        // The source holder must hold a URL in primary and a list of maps in secondary; the result
        // is a type 11 request whose body is the JSON array text.
        type = 11
        primary = other.primary as URL
        val jsonArray = JSONArray()
        for (map in other.secondary as ArrayList<Map<String, Any?>>) {
            val jsonObject = JSONObject()
            val nested = ArrayList<Map<String, Any?>>()
            for (key in map.keys) {
                val value = map[key]
                // A key starting with '_' is merged in only when its value is a Map; otherwise it
                // is kept as a normal field, and the length check keeps an empty key from failing.
                if (value is Map<*, *> && key.length > 0 && key[0] == '_') {
                    nested.add(value as Map<String, Any?>)
                    continue
                }
                // Keys lose leading and trailing characters at or below a space, and each inner
                // space becomes '_', so " order id " becomes "order_id".
                jsonObject.put(key.trim { it <= ' ' }.replace(' ', '_'), value)
            }
            for (extra in nested) {
                for (key in extra.keys) {
                    var name = key.trim { it <= ' ' }.replace(' ', '_')
                    // A merged key that collides with a top-level field is written under the name
                    // concatPair builds from "reserved_" and the key; a second collision on that
                    // name overwrites the earlier value.
                    if (jsonObject.has(name)) {
                        name = StringUtils.concatPair("reserved_", name)
                    }
                    jsonObject.put(name, extra[key])
                }
            }
            jsonArray.put(jsonObject)
        }
        secondary = jsonArray.toString()
    }

    /**
     * Type 13 suits getLogger, type 17 suits putEntry, type 20 creates the head sentinel and key
     * map for the grouped list methods, and type 21 suits releaseLock; any other type gets a
     * single-thread executor.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            13 -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = Executors.newSingleThreadExecutor()
            }
            17 -> {
                primary = HashMap<Any, Any>()
                secondary = HashMap<Any, Any>()
            }
            20 -> {
                primary = LinkedEntry(null)
                secondary = HashMap<Any, Any>()
            }
            21 -> {
                primary = HashMap<Any, Any>()
                secondary = FilterConfig(18)
            }
            else -> {
                primary = com.moloco.sdk.internal.bidtoken.b_2(28)
                secondary = Executors.newSingleThreadExecutor()
            }
        }
    }

    /**
     * The interstitial handler is stored in primary whatever the type, and secondary stays null
     * until a listener is assigned for onClosed and onFailed to use.
     */
    constructor(interstitial: InterstitialAdHandler, type: Int) {
        this.type = type
        when (type) {
            15 -> primary = interstitial
            else -> primary = interstitial
        }
    }

    /**
     * The rewarded loader is stored in primary whatever the type, with secondary left null in the
     * same way as the interstitial constructor.
     */
    constructor(rewarded: RewardedAdLoader, type: Int) {
        this.type = type
        when (type) {
            23 -> primary = rewarded
            else -> primary = rewarded
        }
    }
}

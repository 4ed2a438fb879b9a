/*
 * Runs in-app purchases through the ToastIap SDK and reports each purchase to a server endpoint.
 * The URL, token, header and item id are kept as shared singleton state. `launchPurchaseFlow` or
 * `queryConsumablePurchases` stores that state and starts an SDK call. Each purchase it yields is
 * posted as a form to the consume URL, and the JSON reply is parsed into tracking and coin maps
 * for `mainEventListener`. `mainEventListener` must be assigned before any SDK or HTTP callback
 * fires, and `mPurchaseUpdatedListener` depends on values stored by an earlier
 * `launchPurchaseFlow`.
 */
package jp.drasavia.libs.purchase.billing.provider

import android.app.Activity
import android.util.Log

import com.pridalio.android.ToastSdk
import com.pridalio.android.iap.IapPurchase
import com.pridalio.android.iap.IapPurchaseFlowParams
import com.pridalio.android.iap.IapPurchaseResult
import com.pridalio.android.iap.IapService
import com.pridalio.android.iap.ToastIap

import java.io.IOException
import java.net.URLDecoder
import java.util.HashMap

import jp.drasavia.libs.purchase.billing.MainEventListener

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

object ToastIAPServiceProvider {
    val TAG = "###" + this.javaClass.simpleName + "###"
    /**
     * These fields are overwritten by each call, so overlapping flows share whatever values were
     * stored last.
     */
    private var consumeUrl: String = ""
    private var drasaviaAccessToken: String = ""
    private var cheader: String = ""
    private var itemId: String = ""
    /**
     * Every callback path uses this, and reading it before assignment throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var mainEventListener: MainEventListener


    /**
     * Stores the parameters first, then queries product details and launches a purchase flow for
     * each product whose `productSequence` equals `itemId`. The purchase result is not handled
     * here; `mPurchaseUpdatedListener` reads the fields stored here.
     */
    fun launchPurchaseFlow(activity: Activity, cunsumeUrl: String, itemId: String, accessToken: String, cheader: String) {
        consumeUrl = cunsumeUrl
        drasaviaAccessToken = accessToken
        this.cheader = cheader
        this.itemId = itemId
        ToastIap.queryProductDetails(
            activity
        ) { result, queryProductDetailsList, productPromotionList ->
            if (result.isSuccess) {
                // A successful query with a null list does nothing and sends no message to the
                // listener.
                if (queryProductDetailsList != null) {
                    for (queryProductDetails in queryProductDetailsList) {
                        Log.i(
                            TAG,
                            "" + queryProductDetails.productSequence + ":" + this@ToastIAPServiceProvider.itemId
                        )
                        // The qualified name reads the object field, not the parameter, so a later
                        // call that overwrites `itemId` before this callback runs changes the
                        // match.
                        if (queryProductDetails.productSequence == this@ToastIAPServiceProvider.itemId) {
                            val purchaseFlowParams =
                                IapPurchaseFlowParams.newBuilder().setProductId(queryProductDetails.productId).build()
                            ToastIap.launchPurchaseFlow(
                                activity,
                                purchaseFlowParams
                            )
                        }
                    }
                }
            } else {
                // Query failures are forwarded only as the numeric code.
                mainEventListener.onInAppPurchaseMessage(result.code)
            }
        }
    }

    /**
     * Does not store `cheader` or `itemId`: `cheader` goes straight to the server call, and each
     * purchase supplies its own `productSeq`. A failed query is ignored.
     */
    fun queryConsumablePurchases(activity: Activity, consumeUrl: String, accessToken: String, cheader: String) {
        this.consumeUrl = consumeUrl
        this.drasaviaAccessToken = accessToken
        var queryPurchasesListener = IapService.PurchasesResponseListener { qeResult, purchaseList ->
            if (qeResult.isSuccess) {
                if (purchaseList != null) {
                    for (purchase in purchaseList) {
                        // The price is truncated to an integer (1.99 becomes "1"), and the stored
                        // token is URL-decoded before sending ("a%2Bb" becomes "a+b").
                        val formBody = FormBody.Builder()
                            .add("paymentSeq", purchase.paymentSequence)
                            .add("itemSeq", purchase.productSeq)
                            .add("currency", purchase.priceCurrencyCode)
                            .add("price", purchase.price.toInt().toString())
                            .add("purchaseToken", purchase.accessToken)
                            .add("accessToken", URLDecoder.decode(drasaviaAccessToken, "UTF-8"))
                            .build()
                        queryConsumablePurchasesForServer(
                            formBody,
                            this.consumeUrl,
                            cheader,
                            purchase.productSeq,
                            purchase.price,
                            purchase.priceCurrencyCode
                        )
                    }
                }
            }
        }
        println("#### checkLogin userid queryConsumable = " + ToastSdk.getUserId())
        ToastIap.queryConsumablePurchases(activity, queryPurchasesListener)
    }

    /**
     * Builds a new client for each call and posts asynchronously. On a network failure the error
     * is only logged and the listener is not notified.
     */
    internal fun queryConsumablePurchasesForServer(
        requestBody: RequestBody,
        consumeUrl: String,
        cheader: String,
        itemSequence: String,
        price: Float,
        priceCurrencyCode: String
    ) {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        val client = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .build()
        val request = Request.Builder()
            .url(consumeUrl)
            .post(requestBody)
            .header("content-type", "x-www-form-urlencoded")
            .header("User-Agent", System.getProperty("http.agent")!!)
            .header("cheader", cheader)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("onFailure", e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // The body can be read only once, so it is kept as a string and parsed again
                    // by each helper.
                    val body = response.body?.string()
                    val resultMap = HashMap<String, String?>()
                    resultMap["itemId"] = itemSequence
                    resultMap["price"] = price.toString()
                    resultMap["currency"] = priceCurrencyCode
                    resultMap["external"] = getTrackingResultData(body)["external"]
                    resultMap["isFirst"] = getTrackingResultData(body)["isFirst"]
                    val isSuccess: String? = getTrackingResultData(body)["isSuccess"]
                    // If the reply is not result 200 or parsing fails, `isSuccess` becomes "N" and
                    // `external`/`isFirst` are null.
                    resultMap["isSuccess"] = if (isSuccess == null) "N" else isSuccess

                    // Called even when the server reports failure, so the receiver must check
                    // `isSuccess`.
                    mainEventListener.successPurchase(resultMap)

                    val consumeMap = setConsumeResult(body)
                    // If parsing fails, the map is empty and both arguments are null.
                    mainEventListener.updateItemStatus(consumeMap["purchase"], consumeMap["free"])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A null input fails at `!!`, and the exception is caught, yielding an empty map. Keys are
     * added one by one, so if `external` exists but `firstPurchase` is missing, the map holds only
     * `external` and lacks `isSuccess`.
     */
    fun getTrackingResultData(result: String?): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            val jsonObject = JSONObject(result!!)
            if (jsonObject.getInt("result") == 200) {
                val data = jsonObject.getJSONObject("data")
                val external = data.getString("external")
                map["external"] = external
                val isFirst = data.getString("firstPurchase")
                map["isFirst"] = isFirst
                map["isSuccess"] = "Y"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }


    /**
     * `optInt` gives 0 for missing coin fields. A missing `coin` or `data` object throws and
     * leaves the map empty.
     */
    fun setConsumeResult(result: String?): Map<String, Int> {
        val map = HashMap<String, Int>()
        try {
            val jsonObject = JSONObject(result!!)
            if (jsonObject.getInt("result") == 200) {
                val data = jsonObject.getJSONObject("data")
                val coin = data.getJSONObject("coin")
                map["purchase"] = coin.optInt("purchase", 0)
                map["free"] = coin.optInt("free", 0)
                map["point"] = coin.optInt("point", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }


    /**
     * Handles results from flows started by `launchPurchaseFlow`, using its stored URL, token and
     * header.
     */
    val mPurchaseUpdatedListener: IapService.PurchasesUpdatedListener = object : IapService.PurchasesUpdatedListener {
        override fun onPurchasesUpdated(purchaseResultList: List<IapPurchaseResult>) {
            for (purchaseResult in purchaseResultList) {
                var purchase: IapPurchase?
                if (purchaseResult.isSuccess) {
                    purchase = purchaseResult.purchase
                    if (purchase != null) {
                        val formBody = FormBody.Builder()
                            .add("paymentSeq", purchase.paymentSequence)
                            .add("itemSeq", itemId)
                            .add("currency", purchase.priceCurrencyCode)
                            .add("price", purchase.price.toInt().toString())
                            .add("purchaseToken", purchase.accessToken)
                            .add("accessToken", URLDecoder.decode(drasaviaAccessToken, "UTF-8"))
                            .build()
                        queryConsumablePurchasesForServer(
                            formBody,
                            consumeUrl,
                            cheader,
                            itemId,
                            purchase.price,
                            purchase.priceCurrencyCode
                        )
                    }
                } else {
                    // A failed purchase result is forwarded as its code, while the other results
                    // in the list continue to be processed.
                    mainEventListener.onInAppPurchaseMessage(purchaseResult.code)
                }
            }
        }
    }
}

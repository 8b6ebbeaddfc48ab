// Stand-in for the app store's billing service, for this app's tests and local runs: the store is a
// host that is not rebuilt, and under Robolectric the real client of the Play Billing library
// (com.android.billingclient, which the app uses for every type it handles) finds no store to bind
// to. The app builds its BillingClient here instead of with BillingClient.newBuilder. This client
// sends each request over https to the local store stand-in (stubs/server/routes/premium.js, host
// billing.store.example): it has the product catalogue and answers every purchase UNPAID (no
// purchase goes through) unless a test's own call set it to paid (POST /__stubs/store {"paid":true}).
// A store that can't be reached answers as a missing store does. Results come back on the main
// thread, as the library's do. Members the app doesn't call throw.
package com.norrorex.stubs.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ConnectionState
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import java.lang.reflect.Modifier
import java.net.URLEncoder
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

object PlayStoreStandIn {
    const val STORE_URL = "https://billing.store.example/v1/"

    @JvmStatic
    fun newBuilder(context: Context) = Builder(context.applicationContext)

    /** The members of BillingClient.Builder that the app calls. */
    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build(): BillingClient = StoreBillingClient(context.packageName, listener)
    }
}

private class StoreBillingClient(
    private val packageName: String,
    private val purchasesListener: PurchasesUpdatedListener?,
) : BillingClient() {
    private val http = OkHttpClient()
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var state = ConnectionState.DISCONNECTED

    override fun startConnection(listener: BillingClientStateListener) {
        state = ConnectionState.CONNECTING
        call("GET", "products?type=inapp&ids=", null) { result, _ ->
            val ok = result.responseCode == BillingResponseCode.OK
            state = if (ok) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
            listener.onBillingSetupFinished(if (ok) result else result(BillingResponseCode.BILLING_UNAVAILABLE, result.debugMessage))
        }
    }

    override fun endConnection() {
        state = ConnectionState.CLOSED
    }

    override fun isReady() = state == ConnectionState.CONNECTED

    override fun getConnectionState() = state

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val products = valuesOf(params).filterIsInstance<List<*>>().flatten().map { p -> valuesOf(p!!).filterIsInstance<String>() }
        val type = products.flatten().firstOrNull { it == ProductType.SUBS || it == ProductType.INAPP } ?: ProductType.INAPP
        val ids = products.mapNotNull { p -> p.firstOrNull { it != type } }.joinToString(",") { URLEncoder.encode(it, "UTF-8") }
        call("GET", "products?type=$type&ids=$ids", null) { result, body ->
            listener.onProductDetailsResponse(result, items(body).map { productDetails(it.toString()) })
        }
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the store")
        val product = valuesOf(params).filterIsInstance<List<*>>().flatten()
            .flatMap { valuesOf(it!!) }.filterIsInstance<ProductDetails>().firstOrNull()
            ?: return result(BillingResponseCode.DEVELOPER_ERROR, "No product to buy")
        val body = JSONObject().put("productId", product.productId).put("type", product.productType).put("packageName", packageName)
        call("POST", "purchases", body) { result, reply ->
            val paid = if (result.responseCode == BillingResponseCode.OK) listOf(purchase(JSONObject(reply))) else null
            purchasesListener?.onPurchasesUpdated(result, paid)
        }
        return result(BillingResponseCode.OK, "")
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        queryPurchasesAsync(valuesOf(params).filterIsInstance<String>().first(), listener)

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        call("GET", "purchases?type=$skuType", null) { result, body ->
            listener.onQueryPurchasesResponse(result, items(body).map { purchase(it) })
        }
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        call("POST", "purchases/acknowledge", JSONObject().put("purchaseToken", params.purchaseToken)) { result, _ ->
            listener.onAcknowledgePurchaseResponse(result)
        }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        call("POST", "purchases/consume", JSONObject().put("purchaseToken", params.purchaseToken)) { result, _ ->
            listener.onConsumeResponse(result, params.purchaseToken)
        }
    }

    /**
     * One request to the store, off the main thread; done gets the store's answer on the main
     * thread: OK with the body, or the response code the store gave (ERROR when it gave none).
     */
    private fun call(method: String, path: String, json: JSONObject?, done: (BillingResult, String) -> Unit) {
        worker.execute {
            val (result, body) = try {
                val request = Request.Builder().url(PlayStoreStandIn.STORE_URL + path)
                    .method(method, json?.toString()?.toRequestBody("application/json".toMediaType())).build()
                http.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (response.isSuccessful) {
                        result(BillingResponseCode.OK, "") to text
                    } else {
                        val error = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
                        result(error.optInt("responseCode", BillingResponseCode.ERROR), error.optString("message")) to text
                    }
                }
            } catch (e: Exception) {
                result(BillingResponseCode.SERVICE_UNAVAILABLE, e.toString()) to ""
            }
            main.post { done(result, body) }
        }
    }

    private fun result(code: Int, message: String?) =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message.orEmpty()).build()

    private fun items(body: String): List<JSONObject> =
        runCatching { JSONArray(body) }.getOrDefault(JSONArray()).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The store sends a purchase as its JSON and signature, as the library receives them. */
    private fun purchase(item: JSONObject) = Purchase(item.getString("originalJson"), item.optString("signature"))

    /** ProductDetails is made by the library from the store's JSON only; its constructor isn't public. */
    private fun productDetails(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /** The library's params keep what the app set in private fields with obfuscated names: read by type. */
    private fun valuesOf(o: Any): List<Any?> =
        o.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.map { it.isAccessible = true; it.get(o) }

    private fun unused(): Nothing = throw UnsupportedOperationException("not used by this app")

    override fun isFeatureSupported(feature: String): BillingResult = unused()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = unused()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = unused()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = unused()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) { unused() }
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) { unused() }
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) { unused() }
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) { unused() }
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) { unused() }
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) { unused() }
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) { unused() }
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) { unused() }
}

/*
 * Looks up product details for the plans held by the repository's stripeController, using a
 * billing client that is built once in init. connectBillingClient starts the connection and, only
 * when setup succeeds, sends two independent asynchronous queries: one for the monthly and yearly
 * subscriptions and one for the day plan as a one-time product. Each query reports through its own
 * callback, so the two callbacks can arrive in either order.
 */
package com.norrorex.main

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.norrorex.main.data.Repository
import com.norrorex.stubs.billing.PlayStoreStandIn

class MyBillingClient(context: Context) {
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
    }
    private val billingClient: BillingClient

    init {
        billingClient = PlayStoreStandIn.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * If setup returns any response code other than OK, neither callback runs. The subscription
     * query is sent first, but its result may arrive after the in-app one.
     */
    fun connectBillingClient(subsListCallback: (List<ProductDetails>)-> Unit, inAppListCallback: (List<ProductDetails>)-> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(it: BillingResult) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    getSubsList {
                        subsListCallback(it)
                    }
                    getInappList {
                        inAppListCallback(it)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Queries the day plan as an INAPP product and sends a null productId as an empty string. On a
     * non-OK response the callback still runs, with an empty list, so callers hear back from the
     * query either way.
     */
    private fun getInappList(inappListCallback: (List<ProductDetails>) -> Unit) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder().setProductId(Repository.getInstance().stripeController.dayPlan.productId ?: "")
                .setProductType(BillingClient.ProductType.INAPP).build()
        )
        val inappParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient.queryProductDetailsAsync(
            inappParams
        ) { billingResult, productDetailsList ->
            // check billingResult
            // process returned productDetailsList
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                inappListCallback(productDetailsList)
            } else {
                inappListCallback(emptyList())
            }
        }
    }

    /**
     * Works like getInappList, but asks for the monthly and yearly plans as SUBS products in a
     * single query. On success the list can hold details for both plans, one of them or neither.
     */
    private fun getSubsList(subsListCallback: (List<ProductDetails>) -> Unit) {
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        productList.add(
            QueryProductDetailsParams.Product.newBuilder().setProductId(Repository.getInstance().stripeController.monthlyPlan.productId ?: "")
                .setProductType(BillingClient.ProductType.SUBS).build()
        )
        productList.add(
            QueryProductDetailsParams.Product.newBuilder().setProductId(Repository.getInstance().stripeController.yearlyPlan.productId ?: "")
                .setProductType(BillingClient.ProductType.SUBS).build()
        )
        val subsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient.queryProductDetailsAsync(
            subsParams
        ) { billingResult, productDetailsList ->
            // check billingResult
            // process returned productDetailsList
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                subsListCallback(productDetailsList)
            } else {
                subsListCallback(emptyList())
            }
        }
    }
}

package com.norrorex.main;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.norrorex.main.data.Repository;
import com.norrorex.main.payment.google.repository.InAppBillingRepositoryImpl;
import com.norrorex.main.payment.model.StripePlan;
import com.norrorex.stubs.billing.PlayStoreStandIn;

import java.util.Collections;
import java.util.List;

/**
 * Buys a plan's store product and hands each paid purchase to the server (POST
 * v2/subscriptions/google). Once the server has it, the purchase is acknowledged (a subscription)
 * or consumed (the day plan, bought once at a time), the customer and plans are loaded again and
 * the screen that started the purchase is told. A purchase that isn't paid is never sent.
 */
public class Billing implements PurchasesUpdatedListener {

    private static final String TAG = "Billing";

    public interface BillingListener {
        void onBillingActionPerformed();
    }

    private static Billing instance;

    private final Context context;
    private final BillingClient client;
    private BillingListener listener;

    public static synchronized Billing getInstance() {
        if (instance == null) {
            instance = new Billing(Repository.getInstance().getContext());
        }
        return instance;
    }

    private Billing(Context context) {
        this.context = context;
        this.client = PlayStoreStandIn.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /** Sends the server the paid one-time purchases it hasn't confirmed yet. */
    public void synchronizePurchases() {
        synchronize(BillingClient.ProductType.INAPP);
    }

    /** Sends the server the paid subscriptions it hasn't confirmed yet. */
    public void synchronizeSubscriptions() {
        synchronize(BillingClient.ProductType.SUBS);
    }

    public void launchInappBillingFlow(StripePlan plan, Activity activity) {
        launch(plan, activity, BillingClient.ProductType.INAPP);
    }

    public void launchSubscriptionBillingFlow(StripePlan plan, Activity activity) {
        launch(plan, activity, BillingClient.ProductType.SUBS);
    }

    private void synchronize(String type) {
        whenConnected(() -> client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build(),
                (result, purchases) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
                    for (Purchase purchase : purchases) {
                        if (!purchase.isAcknowledged()) handlePurchase(purchase);
                    }
                }));
    }

    private void launch(StripePlan plan, Activity activity, String type) {
        listener = activity instanceof BillingListener ? (BillingListener) activity : null;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(plan.productId != null ? plan.productId : "")
                .setProductType(type)
                .build();
        whenConnected(() -> client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, details) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                        Log.e(TAG, "No store product " + plan.productId + ": " + result.getDebugMessage());
                        return;
                    }
                    ProductDetails productDetails = details.get(0);
                    BillingFlowParams.ProductDetailsParams.Builder params =
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
                    List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
                    if (offers != null && !offers.isEmpty()) {
                        params.setOfferToken(offers.get(0).getOfferToken());
                    }
                    BillingResult launched = client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(params.build()))
                            .build());
                    Log.i(TAG, "Billing flow " + plan.productId + ": " + launched.getResponseCode());
                }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.i(TAG, "No purchase: " + result.getResponseCode() + " " + result.getDebugMessage());
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        String productId = purchase.getProducts().get(0);
        String token = purchase.getPurchaseToken();
        InAppBillingRepositoryImpl.getInstance(context).createSubscription(productId, token, () -> {
            StripePlan dayPlan = Repository.getInstance().getStripeController().getDayPlan();
            if (dayPlan != null && productId.equals(dayPlan.productId)) {
                client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(),
                        (r, t) -> Log.i(TAG, "Consumed " + productId + ": " + r.getResponseCode()));
            } else {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(),
                        r -> Log.i(TAG, "Acknowledged " + productId + ": " + r.getResponseCode()));
            }
            Repository.getInstance().getCustomer((e, code, customer) ->
                    Repository.getInstance().getStripeController().initialize((error, errorCode, message) -> notifyListener()));
        });
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onBillingActionPerformed();
        }
    }

    private void whenConnected(Runnable action) {
        if (client.isReady()) {
            action.run();
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    action.run();
                } else {
                    Log.e(TAG, "Store unavailable: " + result.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}

/*
 * Sends a purchased product id and purchase token to the backend through a Retrofit service. The
 * request runs on the RxJava io scheduler and its outcome is handled on the Android main thread.
 * One instance is shared process-wide, and its constructor gives the first caller's Context to
 * InAppBillingRetrofitFactory before asking it for the Retrofit instance. A success is logged and
 * reported to the optional listener. A failure, whether it arrives from the request or is thrown
 * while subscribing, is logged and sent to Firebase Analytics as an error_billing_subscription
 * event with the customer id and the error message.
 */
package com.norrorex.main.payment.google.repository;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norrorex.main.data.Repository;
import com.norrorex.main.payment.google.api.InAppBillingServiceApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import retrofit2.Retrofit;

public class InAppBillingRepositoryImpl implements InAppBillingRepository {

    private static InAppBillingRepositoryImpl inAppBillingRepository;
    private Retrofit retrofitInstance;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Context currentContext;

    public static final String IN_APP_MONTHLY_PLAN = "IN_APP_MONTHLY_PLAN";
    public static final String IN_APP_YEARLY_PLAN = "IN_APP_YEARLY_PLAN";

    public static final String SHARED_PREFERENCE_SUBSCRIPTION_PLAN = "SHARED_PREFERENCE_SUBSCRIPTION_PLAN";

    /**
     * Creates the instance on the first call only; later calls return that instance and ignore
     * their context argument.
     */
    public static InAppBillingRepositoryImpl getInstance(Context context) {
        if (inAppBillingRepository == null) {
            inAppBillingRepository = new InAppBillingRepositoryImpl(context);
        }
        return inAppBillingRepository;
    }

    private InAppBillingRepositoryImpl(Context context) {
        InAppBillingRetrofitFactory.setContext(context);
        retrofitInstance = InAppBillingRetrofitFactory.getInstance();
        currentContext = context;
    }

    @Override
    public void createSubscription(String productId, String purchaseToken, CreateSubscriptionListener createSubscriptionListener) {
        // The service is created on each call, and the stored auth token is sent with a "Bearer "
        // prefix along with the product id and purchase token.
        Single<JSONObject> createSubscriptionSingle = retrofitInstance.create(InAppBillingServiceApi.class)
                .createSubscription("Bearer " + Repository.getInstance().getAuthToken(), productId, purchaseToken);

        try {
            // Adding the subscription to compositeDisposable keeps a handle on the running
            // request. The catch below only sees exceptions thrown while subscribing, because
            // request failures arrive in the error lambda.
            compositeDisposable.add(createSubscriptionSingle.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( r -> {
                        Log.d("Billing", "Subscription created successFully");
                        // The listener may be null and is only told about success; the error path
                        // never calls it.
                        if (createSubscriptionListener != null) {
                            createSubscriptionListener.onSubscriptionCreated();
                        }
                    }, e -> {
                        Log.e("Billing", "Subscription error " + e.getLocalizedMessage());

                        Bundle params = new Bundle();
                        params.putString("customerId", Repository.getInstance().getCustomerId());
                        params.putString("errorMessage", e.getLocalizedMessage());
                        FirebaseAnalytics.getInstance(currentContext).logEvent("error_billing_subscription", params);
                    }));

        } catch (Exception e) {
            Log.e("Billing", "Subscription exception " + e.getLocalizedMessage());

            Bundle params = new Bundle();
            params.putString("customerId", Repository.getInstance().getCustomerId());
            params.putString("errorMessage", e.getLocalizedMessage());
            FirebaseAnalytics.getInstance(currentContext).logEvent("error_billing_subscription", params);
        }
    }

    public interface CreateSubscriptionListener {
        void onSubscriptionCreated();
    }

}

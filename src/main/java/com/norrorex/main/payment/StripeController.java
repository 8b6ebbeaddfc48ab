package com.norrorex.main.payment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.norrorex.main.Billing;
import com.norrorex.main.R;
import com.norrorex.main.data.Cache;
import com.norrorex.main.data.Constants;
import com.norrorex.main.data.Repository;
import com.norrorex.main.net.ServerInterface;
import com.norrorex.main.payment.model.StripePlan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * The customer's plans and subscription. initialize loads the plans (the cached ones when the
 * server can't be reached) and works out the current plan and the free and grace periods from the
 * customer's subscription, in StripeStatus. The day, monthly and yearly plans are the store's
 * (provider "google"), told apart by their interval.
 */
public class StripeController {

    public interface InitializeListener {
        void onResponse(Exception error, int errorCode, String message);
    }

    private final Context context;
    private final StripeStatus status = new StripeStatus();
    private List<StripePlan> plans = new ArrayList<>();

    public StripeController(Context context) {
        this.context = context;
    }

    /** GET v1/plans?currency=: the listener hears of the request; the plans work either way. */
    public void initialize(InitializeListener listener) {
        ServerInterface.getInstance(context).get(
                Constants.NORROREX_API_BASE + "v1/plans?currency=" + getCurrency(),
                headers(),
                (exception, code, body) -> {
                    if (exception == null && code == 200 && body instanceof String) {
                        plans = StripePlan.fromJsonArray((String) body);
                        Cache.putPlans(context, plans);
                    } else {
                        List<StripePlan> cached = Cache.getPlans(context);
                        if (cached != null) plans = cached;
                    }
                    status.constructPlanList(plans);
                    if (listener != null) {
                        listener.onResponse(exception, code, body instanceof String ? (String) body : null);
                    }
                });
    }

    public StripePlan getCurrentPlan() {
        return status.getCurrentPlan();
    }

    public boolean inFreePeriod() {
        return status.inFreePeriod();
    }

    public boolean inGracePeriod() {
        return status.inGracePeriod();
    }

    public String getCurrency() {
        return StripeStatus.getCurrency();
    }

    public StripePlan getDayPlan() {
        return storePlan("day", "daily");
    }

    public StripePlan getMonthlyPlan() {
        return storePlan("month", "monthly");
    }

    public StripePlan getYearlyPlan() {
        return storePlan("year", "yearly");
    }

    /** Both forms of an interval count, "month" and "monthly", as in StripePlan.getInterval. */
    private StripePlan storePlan(String... intervals) {
        for (StripePlan plan : plans) {
            if ("google".equalsIgnoreCase(plan.getProvider()) && Arrays.asList(intervals).contains(plan.interval)) {
                return plan;
            }
        }
        return null;
    }

    public boolean isCancelSubscriptionEnabled() {
        return status.isCancelSubscriptionEnabled();
    }

    /**
     * Subscribes to the plan the customer may take (the free plan while it is still available,
     * else premium); the server starts it with the customer's free days or refuses it.
     */
    public void subscribeToPlan(Activity activity) {
        StripePlan plan = status.getPlanToSubscribe();
        if (plan == null) {
            showError(activity);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("plan_id", plan.id);
        post(activity, "v1/subscriptions", body);
    }

    /** Cancels the subscription: it then runs to its end, the grace period. */
    public void unSubscribeToPlan(Activity activity) {
        post(activity, "v1/subscriptions/cancel", new JsonObject());
    }

    /** On success the customer is fetched again, the state rebuilt and the screen told. */
    private void post(Activity activity, String path, JsonObject body) {
        ServerInterface.getInstance(context).postJson(Constants.NORROREX_API_BASE + path, body.toString(), headers(),
                (exception, code, response) -> {
                    if (exception != null || code < 200 || code >= 300) {
                        showError(activity);
                        return;
                    }
                    Repository.getInstance().getCustomer((e, c, customer) -> {
                        status.constructPlanList(plans);
                        if (activity instanceof Billing.BillingListener) {
                            ((Billing.BillingListener) activity).onBillingActionPerformed();
                        }
                    });
                });
    }

    private void showError(Activity activity) {
        Toast.makeText(activity, R.string.stripe_generic_error, Toast.LENGTH_SHORT).show();
    }

    private TreeMap<String, String> headers() {
        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("Authorization", "bearer " + Repository.getInstance().getAuthToken());
        headers.put("Accept-Language", context.getString(R.string.locale));
        return headers;
    }
}

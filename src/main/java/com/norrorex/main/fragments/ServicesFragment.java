/*
 * Hosts the services screen and shows a premium-plan banner when the Repository's customer has no
 * subscription. refreshBanner runs on resume and on onReady while the fragment is added. It either
 * hides the banner or reveals it, reserves bottom space under the scroll view and wires the banner
 * button to start a purchase. Billing callbacks and hidden-state changes trigger a delayed
 * customer fetch.
 */
package com.norrorex.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.norrorex.main.Billing;
import com.norrorex.main.R;
import com.norrorex.main.activities.base.BaseActivity;
import com.norrorex.main.data.Customer;
import com.norrorex.main.data.Repository;
import com.norrorex.main.fragments.base.BaseFragment;
import com.norrorex.main.helpers.SystemHelper;
import com.norrorex.main.net.mediquoapi.NorrorexApi;
import com.norrorex.main.tracking.TrackingEvent;

public class ServicesFragment extends BaseFragment implements Billing.BillingListener {

    /**
     * Assigned in onAttach by casting the context, so the host must be an Activity.
     */
    Activity activity;
    private ViewStub planStub = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.i(getClass().getName(), "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        Log.i(getClass().getName(), "onAttach()");
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onCreateView()");
        if (container == null) {
            return null;
        }
        final View view = inflater.inflate(R.layout.fragment_visits, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshBanner calls getView(), so it runs only while the fragment is added.
        if (this.isAdded()) {
            refreshBanner();
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        if (isAdded()) {
            refreshBanner();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(getClass().getName(), "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Log.i(getClass().getName(), "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.i(getClass().getName(), "onDetach()");
        super.onDetach();
    }

    private void refreshBanner() {
        Customer customer = Repository.getInstance().getCustomer();

        // Once the stub has inflated, the banner is found by this id; before that only the stub
        // exists.
        View planLayout = getView().findViewById(R.id.banner_plan);
        // The cast assumes scroll_view sits in a RelativeLayout. The bottom margin set below makes
        // room for the banner.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getView().findViewById(R.id.scroll_view).getLayoutParams();
        if (planLayout == null) {
            // Giving the stub its layout here means a later setVisibility(VISIBLE) inflates
            // layout_banner_plan in its place, while GONE leaves it uninflated.
            planLayout = getView().findViewById(R.id.stub);
            ((ViewStub) planLayout).setLayoutResource(R.layout.layout_banner_plan);
        }
        if (customer != null && customer.subscription != null) {
            planLayout.setVisibility(View.GONE);
            // With a subscription the bottom margin drops to 0, so the scroll view reaches the
            // bottom edge.
            layoutParams.setMargins(0, 0, 0, SystemHelper.dpToPixel(getContext(), 0));
        } else {
            planLayout.setVisibility(View.VISIBLE);
            // dpToPixel converts the 60 dp reservation to screen pixels before it becomes the
            // bottom margin.
            layoutParams.setMargins(0, 0, 0, SystemHelper.dpToPixel(getContext(), 60));
            // The lookup is repeated because in the stub branch planLayout is the ViewStub, not
            // the inflated banner. This relies on the inflated layout carrying the banner_plan id.
            getView().findViewById(R.id.banner_plan).findViewById(R.id.banner_plan_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) getActivity()).launchPurchase();
                    // The tap is recorded with the "services" source after the purchase flow is
                    // launched.
                    Repository.getInstance().getTracking().onEvent(new TrackingEvent.EnablePremiumClick("services"));
                }
            });
        }
    }

    @Override
    public void onBillingActionPerformed() {
        // Called through the billing listener interface; this and onHiddenChanged both route to
        // the same delayed check.
        controlCustomerHasSubscription();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        controlCustomerHasSubscription();
    }

    private void controlCustomerHasSubscription() {
        // The no-argument Handler uses the calling thread's looper, and the customer fetch starts
        // 2000 ms after the call.
        new Handler().postDelayed(() -> {
            NorrorexApi.getCustomer(getContext(), (error, statusCode, response) -> {
                Customer customer = (Customer) response;
                if (customer == null || customer.subscription == null) {
                    if (planStub != null) {
                        planStub.setLayoutResource(R.layout.layout_banner_plan);
                        planStub.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (planStub != null) {
                        planStub.setLayoutResource(R.layout.layout_banner_plan);
                        planStub.setVisibility(View.VISIBLE);
                    }
                }
            });
        }, 2000);
    }
}

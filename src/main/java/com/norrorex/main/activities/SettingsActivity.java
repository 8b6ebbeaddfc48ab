/*
 * Builds the settings screen. It installs a title bar, inflates the layout and reports a
 * settings-view tracking event. It then wires the privacy policy and terms buttons and, when the
 * conditions allow, a button for cancelling a Stripe subscription. Cancelling goes through a
 * confirmation dialog before the controller is called.
 */
package com.norrorex.main.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.norrorex.main.R;
import com.norrorex.main.activities.base.TitleBarBaseActivity;
import com.norrorex.main.data.Repository;
import com.norrorex.main.payment.StripeController;
import com.norrorex.main.tracking.TrackingEvent;
import com.norrorex.main.views.HomeTitleBar;

public class SettingsActivity extends TitleBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initializeToolbar();

        setContentView(R.layout.activity_settings);

        Repository.getInstance().getTracking().onEvent(new TrackingEvent.SettingsView());

        StripeController stripeController = Repository.getInstance().getStripeController();

        // The unsubscribe button stays visible only when a Stripe controller exists, that
        // controller reports cancellation as enabled, and the customer has no in-app purchase
        // subscription; otherwise the button is removed from the layout with GONE.
        if(stripeController != null
                && stripeController.isCancelSubscriptionEnabled()
                && !Repository.getInstance().getCustomer().hasIAPurchaseSubscription()) {
            View unsubscribeButton = findViewById(R.id.settings_unsubscribe_button);
            unsubscribeButton.setOnClickListener((view) -> unsubscribe());
        } else {
            findViewById(R.id.settings_unsubscribe_button).setVisibility(View.GONE);
        }

        // The payment method button is hidden in every case, whatever the subscription state.
        findViewById(R.id.settings_payment_method_button).setVisibility(View.GONE);

        View privacyButton = findViewById(R.id.settings_privacy_policy_button);
        privacyButton.setOnClickListener((view) -> launchPrivacy());

        View conditionsButton = findViewById(R.id.settings_conditions_button);
        conditionsButton.setOnClickListener((view) -> launchTerms());
    }

    private void unsubscribe() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.settings_unsubscribe);
        builder.setMessage(R.string.settings_unsubscribe_dialog_message);
        // The controller is fetched again at confirm time instead of being reused from onCreate,
        // and this activity is passed to it.
        builder.setPositiveButton(R.string.settings_unsubscribe_dialog_button_confirm,
                (dialog, which) -> Repository.getInstance().getStripeController().unSubscribeToPlan(this)
        );
        // The cancel listener does nothing extra, because an AlertDialog button closes the dialog
        // by itself.
        builder.setNegativeButton(R.string.settings_unsubscribe_dialog_button_cancel,
                (dialog, which) -> {}
        );

        builder.create().show();
    }

    private void initializeToolbar() {
        HomeTitleBar titleBar = new HomeTitleBar(this, R.string.settings_title);

        // The title bar's icon button acts as a back press.
        titleBar.setOnIconButtonClickListener((view) -> onBackPressed());

        titleBar.setTitleSize(16f);
        setTitleBar(titleBar);
    }
}

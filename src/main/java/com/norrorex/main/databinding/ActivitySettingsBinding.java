/*
 * Binds the activity_settings layout, whose root and five required children are all LinearLayouts,
 * to typed final fields. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id in order and throws if one is missing, so a constructed binding never holds a null
 * view.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and settingsUnsubscribeButton are separate views with separate ids, and bind requires
   * both to be present.
   */
  @NonNull
  public final LinearLayout disabledSettingsUnsubscribeButton;

  @NonNull
  public final LinearLayout settingsConditionsButton;

  @NonNull
  public final LinearLayout settingsPaymentMethodButton;

  @NonNull
  public final LinearLayout settingsPrivacyPolicyButton;

  @NonNull
  public final LinearLayout settingsUnsubscribeButton;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout disabledSettingsUnsubscribeButton,
      @NonNull LinearLayout settingsConditionsButton,
      @NonNull LinearLayout settingsPaymentMethodButton,
      @NonNull LinearLayout settingsPrivacyPolicyButton,
      @NonNull LinearLayout settingsUnsubscribeButton) {
    this.rootView = rootView;
    this.disabledSettingsUnsubscribeButton = disabledSettingsUnsubscribeButton;
    this.settingsConditionsButton = settingsConditionsButton;
    this.settingsPaymentMethodButton = settingsPaymentMethodButton;
    this.settingsPrivacyPolicyButton = settingsPrivacyPolicyButton;
    this.settingsUnsubscribeButton = settingsUnsubscribeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and root stays the inflated
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.disabled_settings_unsubscribe_button;
      LinearLayout disabledSettingsUnsubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (disabledSettingsUnsubscribeButton == null) {
        break missingId;
      }

      id = R.id.settings_conditions_button;
      LinearLayout settingsConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsConditionsButton == null) {
        break missingId;
      }

      id = R.id.settings_payment_method_button;
      LinearLayout settingsPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.settings_privacy_policy_button;
      LinearLayout settingsPrivacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.settings_unsubscribe_button;
      LinearLayout settingsUnsubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsUnsubscribeButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, disabledSettingsUnsubscribeButton,
          settingsConditionsButton, settingsPaymentMethodButton, settingsPrivacyPolicyButton,
          settingsUnsubscribeButton);
    }
    // Suppose only settings_privacy_policy_button is missing: the first three lookups succeed, the
    // message names that id, and settings_unsubscribe_button is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_add_card layout, a LinearLayout root holding two included button layouts.
 * bind() finds the root view of each include by id and hands it to that include's own binding, so
 * the result exposes PayWithCreditCardButtonBinding and GpayButtonBinding objects instead of raw
 * views. Lookups stop at the first missing include.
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

public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayWithCreditCardButtonBinding addCardManuallyButton;

  @NonNull
  public final GpayButtonBinding addCardWithGoogleButton;

  private ActivityAddCardBinding(@NonNull LinearLayout rootView,
      @NonNull PayWithCreditCardButtonBinding addCardManuallyButton,
      @NonNull GpayButtonBinding addCardWithGoogleButton) {
    this.rootView = rootView;
    this.addCardManuallyButton = addCardManuallyButton;
    this.addCardWithGoogleButton = addCardWithGoogleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; when attachToParent is true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.add_card_manually_button;
      View addCardManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardManuallyButton == null) {
        break missingId;
      }
      // Any exception from the nested bind() propagates here before add_card_with_google_button is
      // searched.
      PayWithCreditCardButtonBinding binding_addCardManuallyButton = PayWithCreditCardButtonBinding.bind(addCardManuallyButton);

      id = R.id.add_card_with_google_button;
      View addCardWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardWithGoogleButton == null) {
        break missingId;
      }
      GpayButtonBinding binding_addCardWithGoogleButton = GpayButtonBinding.bind(addCardWithGoogleButton);

      // Only the root is cast here; a root that is not a LinearLayout throws ClassCastException
      // after both nested bindings are built.
      return new ActivityAddCardBinding((LinearLayout) rootView, binding_addCardManuallyButton,
          binding_addCardWithGoogleButton);
    }
    // id still holds whichever include lookup failed, so the message names that include's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

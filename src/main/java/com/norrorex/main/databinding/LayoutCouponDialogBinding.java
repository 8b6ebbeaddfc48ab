/*
 * Builds typed references to the six views of the layout_coupon_dialog layout under a LinearLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind looks up each ID
 * in order and creates an instance only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/**
 * Fields are final and set only by the private constructor from non-null lookups, so none is ever
 * null.
 */
public final class LayoutCouponDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView couponDialogActivateButton;

  /**
   * The binding holds the EditText itself, not a snapshot of its text, so the code must be read
   * from it at the time of use.
   */
  @NonNull
  public final EditText couponDialogCode;

  @NonNull
  public final TextView couponDialogError;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trialDialogClose;

  private LayoutCouponDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView couponDialogActivateButton, @NonNull EditText couponDialogCode,
      @NonNull TextView couponDialogError, @NonNull TextView message, @NonNull TextView title,
      @NonNull ImageView trialDialogClose) {
    this.rootView = rootView;
    this.couponDialogActivateButton = couponDialogActivateButton;
    this.couponDialogCode = couponDialogCode;
    this.couponDialogError = couponDialogError;
    this.message = message;
    this.title = title;
    this.trialDialogClose = trialDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false only supplies layout params, and attaching happens below. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // A failed lookup breaks out here with id set to the missing ID. A view with the right ID but
    // a different class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.coupon_dialog_activate_button;
      TextView couponDialogActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (couponDialogActivateButton == null) {
        break missingId;
      }

      id = R.id.coupon_dialog_code;
      EditText couponDialogCode = ViewBindings.findChildViewById(rootView, id);
      if (couponDialogCode == null) {
        break missingId;
      }

      id = R.id.coupon_dialog_error;
      TextView couponDialogError = ViewBindings.findChildViewById(rootView, id);
      if (couponDialogError == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trial_dialog_close;
      ImageView trialDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (trialDialogClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Constructor arguments are
      // positional and must keep this order.
      return new LayoutCouponDialogBinding((LinearLayout) rootView, couponDialogActivateButton,
          couponDialogCode, couponDialogError, message, title, trialDialogClose);
    }
    // For example, if coupon_dialog_code is absent, no later lookup runs, and the message gives
    // that ID's full resource name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

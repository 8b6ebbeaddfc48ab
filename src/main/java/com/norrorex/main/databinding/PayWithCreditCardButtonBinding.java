/*
 * Wraps the pay_with_credit_card_button layout and exposes only its RelativeLayout root, since no
 * child views are bound. inflate builds the tree and optionally adds it to parent, and bind only
 * checks for null and casts, so no id lookup can fail here.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norrorex.main.R;

public final class PayWithCreditCardButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PayWithCreditCardButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWithCreditCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWithCreditCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_with_credit_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWithCreditCardButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time; without this check a null would pass the cast and
    // yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PayWithCreditCardButtonBinding((RelativeLayout) rootView);
  }
}

/*
 * Binds the item_add_promotional_code layout, whose root LinearLayout is itself the add button, so
 * no child lookup is needed and bind can fail only on a null root or a root that is not a
 * LinearLayout.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norrorex.main.R;

public final class ItemAddPromotionalCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout addPromotionalCodeButton;

  private ItemAddPromotionalCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPromotionalCodeButton) {
    this.rootView = rootView;
    this.addPromotionalCodeButton = addPromotionalCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPromotionalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPromotionalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_promotional_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPromotionalCodeBinding bind(@NonNull View rootView) {
    // Explicit check, since no lookup would otherwise fail on a null root; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the button, so both fields hold one view; a root of another type throws
    // ClassCastException here.
    LinearLayout addPromotionalCodeButton = (LinearLayout) rootView;

    return new ItemAddPromotionalCodeBinding((LinearLayout) rootView, addPromotionalCodeButton);
  }
}

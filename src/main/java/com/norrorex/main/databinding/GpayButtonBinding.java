/*
 * Wraps the gpay_button layout, a RelativeLayout with no child views bound, so bind does no ID
 * lookups and only checks and casts the root.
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

public final class GpayButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private GpayButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gpay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpayButtonBinding bind(@NonNull View rootView) {
    // With no child to look up, this explicit check is the only guard; a null root throws with the
    // message rootView instead of a missing-view error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GpayButtonBinding((RelativeLayout) rootView);
  }
}

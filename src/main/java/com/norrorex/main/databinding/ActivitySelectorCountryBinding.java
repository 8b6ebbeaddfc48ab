/*
 * Binds a layout whose only view is a FragmentContainerView root, exposing it through getRoot and
 * again as the public container field. Nothing is looked up by id, so bind never reports a missing
 * child.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.norrorex.main.R;

public final class ActivitySelectorCountryBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FragmentContainerView container;

  private ActivitySelectorCountryBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectorCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectorCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens below when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_selector_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectorCountryBinding bind(@NonNull View rootView) {
    // Besides a ClassCastException for a root of another type, this explicit null check is the
    // only way bind fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ActivitySelectorCountryBinding((FragmentContainerView) rootView, container);
  }
}

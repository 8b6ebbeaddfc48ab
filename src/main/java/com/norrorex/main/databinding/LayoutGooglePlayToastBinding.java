/*
 * Binds a toast layout whose only named view is its root. inflate builds the tree from the
 * resource, and bind wraps the root without any ID lookups, so it cannot fail on a missing child.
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

/** Implementation for [ViewBinding] of `layout_google_play_toast.xml`. */
public final class LayoutGooglePlayToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final LinearLayout bannerPlanLayout;

  private LayoutGooglePlayToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerPlanLayout) {
    this.rootView = rootView;
    this.bannerPlanLayout = bannerPlanLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGooglePlayToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGooglePlayToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_google_play_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGooglePlayToastBinding bind(@NonNull View rootView) {
    // bind has no lookups, so this null check is the only failure it reports besides the
    // LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout bannerPlanLayout = (LinearLayout) rootView;

    return new LayoutGooglePlayToastBinding((LinearLayout) rootView, bannerPlanLayout);
  }
}

/*
 * Binds the epharma card layout by holding only its root view, with no child view fields. inflate
 * always inflates unattached and, when asked, adds the root to the parent afterwards; both paths
 * end in bind, which rejects a null root.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.norrorex.main.R;

public final class ActivityEpharmaCardBinding implements ViewBinding {
  private final View rootView;

  private ActivityEpharmaCardBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityEpharmaCardBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static ActivityEpharmaCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_epharma_card, parent, false);
    if (attachToParent) {
      // The view is added here rather than by inflate, which was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEpharmaCardBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityEpharmaCardBinding(rootView);
  }
}

/*
 * Gives typed access to the single progress bar in the list loading layout. inflate produces the
 * layout and passes its root to bind. bind returns a binding only if the progress view is found
 * and the root is a ConstraintLayout.
 */
package com.norrorex.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.blog.R;

public final class MediquowpListLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  private MediquowpListLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediquowpListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent LayoutParams; the caller is expected to add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediquowpListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still yields LayoutParams that fit that parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.mediquowp_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediquowpListLoadingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // With only one lookup, a break here always reports R.id.progress.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of the layout is not a ConstraintLayout.
      return new MediquowpListLoadingBinding((ConstraintLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_toast_off layout to an object holding its camera icon, microphone icon and
 * message text, with the root typed as ConstraintLayout. Either inflate form builds the view tree
 * and calls bind on its root. MediquovcActivityCallBinding calls bind directly on the view whose
 * id is toast_subscriber_off and stores the result in its toastSubscriberOff field. bind checks
 * the three children in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent id.
 */
package com.norrorex.ophiuchus.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.ophiuchus.videocall.R;

public final class ViewToastOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each icon has its own field. Nothing here changes their visibility, so which icon appears
   * depends on the layout and on callers.
   */
  @NonNull
  public final AppCompatImageView toastIcCamera;

  @NonNull
  public final AppCompatImageView toastIcMic;

  @NonNull
  public final TextView toastMessage;

  private ViewToastOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toastIcCamera, @NonNull AppCompatImageView toastIcMic,
      @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastIcCamera = toastIcCamera;
    this.toastIcMic = toastIcMic;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the returned root is this layout's
    // ConstraintLayout. When attachToParent is true, addView does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_toast_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastOffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order camera, mic, message. Example: with toast_ic_mic and toast_message
      // both absent, the lookup stops at toast_ic_mic and the error names it.
      id = R.id.toast_ic_camera;
      AppCompatImageView toastIcCamera = ViewBindings.findChildViewById(rootView, id);
      if (toastIcCamera == null) {
        break missingId;
      }

      id = R.id.toast_ic_mic;
      AppCompatImageView toastIcMic = ViewBindings.findChildViewById(rootView, id);
      if (toastIcMic == null) {
        break missingId;
      }

      id = R.id.toast_message;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all three lookups. A root of the wrong type
      // therefore fails with ClassCastException only when every child was found.
      return new ViewToastOffBinding((ConstraintLayout) rootView, toastIcCamera, toastIcMic,
          toastMessage);
    }
    // Reached only by a break, so id is the first child that was not found. Its full resource name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

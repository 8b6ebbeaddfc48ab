/*
 * Binds the layout_saturated_dialog tree. The inflate methods create the tree and hand its root to
 * bind. bind finds the header, the close button, the message and the wait button below the root,
 * and if any one is absent it fails with a NullPointerException naming it. The fields are final
 * and set once, so each binding stays tied to the one tree it was made from.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class LayoutSaturatedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, so it is a different object from the root
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout alertDialogHeader;

  @NonNull
  public final ImageButton closeDialogButton;

  @NonNull
  public final TextView saturatedDoctorMessage;

  /**
   * findChildViewById is generic, so if the view with this id is not an AppCompatButton, the
   * assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final AppCompatButton saturatedDoctorWaitButton;

  private LayoutSaturatedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertDialogHeader, @NonNull ImageButton closeDialogButton,
      @NonNull TextView saturatedDoctorMessage,
      @NonNull AppCompatButton saturatedDoctorWaitButton) {
    this.rootView = rootView;
    this.alertDialogHeader = alertDialogHeader;
    this.closeDialogButton = closeDialogButton;
    this.saturatedDoctorMessage = saturatedDoctorMessage;
    this.saturatedDoctorWaitButton = saturatedDoctorWaitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaturatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaturatedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. A non-null parent only supplies layout
    // params, and attaching happens below only when asked. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_saturated_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaturatedDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If close_dialog_button is absent, the
    // header has already been found, id holds R.id.close_dialog_button, and the message and wait
    // button are not searched.
    missingId: {
      id = R.id.alert_dialog_header;
      ConstraintLayout alertDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogHeader == null) {
        break missingId;
      }

      id = R.id.close_dialog_button;
      ImageButton closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.saturated_doctor_message;
      TextView saturatedDoctorMessage = ViewBindings.findChildViewById(rootView, id);
      if (saturatedDoctorMessage == null) {
        break missingId;
      }

      id = R.id.saturated_doctor_wait_button;
      AppCompatButton saturatedDoctorWaitButton = ViewBindings.findChildViewById(rootView, id);
      if (saturatedDoctorWaitButton == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout.
      return new LayoutSaturatedDialogBinding((ConstraintLayout) rootView, alertDialogHeader,
          closeDialogButton, saturatedDoctorMessage, saturatedDoctorWaitButton);
    }
    // Reached only through a break; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

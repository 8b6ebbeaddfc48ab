/*
 * Wraps the dialog_patient_reject_permissions layout in a binding that holds its seven required
 * child views: one button, two text views, three guidelines and one image view. Instances come
 * only from bind, reached either directly with an inflated view or through the inflate overloads,
 * which build the hierarchy first. Any absent ID stops binding with an exception naming it, so the
 * XML and this class must keep the same IDs and compatible view types.
 */
package com.norrorex.ophiuchus.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.ophiuchus.videocall.R;

/**
 * View binding for the dialog_patient_reject_permissions layout.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class DialogPatientRejectPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAcceptReject;

  @NonNull
  public final AppCompatTextView dialogMessageBody;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView permissionStatusBg;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private DialogPatientRejectPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAcceptReject, @NonNull AppCompatTextView dialogMessageBody,
      @NonNull AppCompatTextView dialogTitle, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull ImageView permissionStatusBg) {
    this.rootView = rootView;
    this.btnAcceptReject = btnAcceptReject;
    this.dialogMessageBody = dialogMessageBody;
    this.dialogTitle = dialogTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.permissionStatusBg = permissionStatusBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater cannot turn the root's layout_ attributes into layout params;
   * use the three-argument overload when a parent is known.
   */
  @NonNull
  public static DialogPatientRejectPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPatientRejectPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, is done by addView, so the
    // same root reaches bind either way.
    View root = inflater.inflate(R.layout.dialog_patient_reject_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPatientRejectPermissionsBinding bind(@NonNull View rootView) {
    // Still holds the ID that failed when control leaves the block by break.
    int id;
    // The labeled block stands in for nested ifs: a null lookup breaks out to the exception below,
    // and success returns from inside the block.
    missingId: {
      id = R.id.btn_accept_reject;
      MaterialButton btnAcceptReject = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptReject == null) {
        break missingId;
      }

      id = R.id.dialog_message_body;
      AppCompatTextView dialogMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageBody == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.permission_status_bg;
      ImageView permissionStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (permissionStatusBg == null) {
        break missingId;
      }

      // Arguments follow constructor order; swapping two views of the same type, such as the three
      // Guidelines, would still compile but bind the wrong views.
      return new DialogPatientRejectPermissionsBinding((ConstraintLayout) rootView, btnAcceptReject,
          dialogMessageBody, dialogTitle, guidelineLeft, guidelineRight, guidelineTop,
          permissionStatusBg);
    }
    // For example, a layout lacking dialog_title but holding the two earlier views breaks with id
    // set to R.id.dialog_title, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

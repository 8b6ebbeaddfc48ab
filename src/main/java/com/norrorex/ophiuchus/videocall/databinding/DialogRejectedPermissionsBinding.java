/*
 * Exposes the nine required views of the dialog_rejected_permissions layout as public final fields
 * on a ViewBinding. Code inflates the layout with inflate, optionally adding the result to a
 * parent, or binds an existing hierarchy with bind; both routes end in the same ordered chain of
 * ID lookups. The class keeps no state beyond those view references, assigned once in the private
 * constructor.
 */
package com.norrorex.ophiuchus.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.ophiuchus.videocall.R;

/**
 * View binding for the dialog_rejected_permissions layout.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class DialogRejectedPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnDecline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * R.id.message and R.id.title are also used by dialog_switch_to_videocall, but the lookup only
   * searches beneath rootView, so this layout's views are the ones found.
   */
  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatImageView micStatusBg;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView videoStatusBg;

  private DialogRejectedPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnDecline,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull AppCompatTextView message,
      @NonNull AppCompatImageView micStatusBg, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView videoStatusBg) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.message = message;
    this.micStatusBg = micStatusBg;
    this.title = title;
    this.videoStatusBg = videoStatusBg;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use its API without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static DialogRejectedPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRejectedPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so root is the layout's own root and not
    // parent; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_rejected_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRejectedPermissionsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the exception below can name whichever ID broke the chain.
    int id;
    // The nine lookups run top to bottom and stop at the first missing view; for example, if only
    // video_status_bg is absent, all eight earlier lookups succeed first.
    missingId: {
      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      MaterialButton btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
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

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mic_status_bg;
      AppCompatImageView micStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (micStatusBg == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_status_bg;
      AppCompatImageView videoStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusBg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or ClassCastException is thrown
      // after every lookup has already passed.
      return new DialogRejectedPermissionsBinding((ConstraintLayout) rootView, btnAccept, btnDecline,
          guidelineLeft, guidelineRight, guidelineTop, message, micStatusBg, title, videoStatusBg);
    }
    // The numeric ID becomes a readable resource name for the message; a missing view surfaces as
    // NullPointerException, not as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

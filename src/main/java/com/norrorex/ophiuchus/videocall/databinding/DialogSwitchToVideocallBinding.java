/*
 * Provides typed access to the five required views of the dialog_switch_to_videocall layout
 * through a ViewBinding. inflate builds the hierarchy from the layout resource and optionally adds
 * it to a parent, then hands the root to bind. bind looks up each ID in turn and either builds the
 * binding or throws, naming the first ID absent.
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
 * View binding for the dialog_switch_to_videocall layout.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class DialogSwitchToVideocallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only button bound here; unlike ContentSwitchToVideocallBinding, this layout has no accept
   * or reject pair.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView icVideocall;

  @NonNull
  public final AppCompatTextView message;

  private DialogSwitchToVideocallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull AppCompatImageView icVideocall,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icVideocall = icVideocall;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation; the caller decides where getRoot() is added.
   */
  @NonNull
  public static DialogSwitchToVideocallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchToVideocallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root, not parent, is what bind receives; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_switch_to_videocall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchToVideocallBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, which is the missing one after a break.
    int id;
    // Order of checks is btn_cancel, the two guidelines, ic_videocall, then message; if both
    // guideline_left and message are missing, only guideline_left is reported.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      id = R.id.ic_videocall;
      AppCompatImageView icVideocall = ViewBindings.findChildViewById(rootView, id);
      if (icVideocall == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded; rootView must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new DialogSwitchToVideocallBinding((ConstraintLayout) rootView, btnCancel,
          guidelineLeft, guidelineRight, icVideocall, message);
    }
    // getResourceName maps the numeric ID back to its resource name, so the NullPointerException
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

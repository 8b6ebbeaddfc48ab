/*
 * Binds the layout_trial_dialog tree, whose root is a LinearLayout, and keeps its six required
 * children: an activate control, four description texts and a close image. inflate builds the tree
 * and passes its root to bind. bind checks each child in a fixed order and builds the binding only
 * if all six are present; otherwise it throws, naming the first one missing.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class LayoutTrialDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a button class, so only the APIs of View and LinearLayout are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout trialActivateButton;

  /**
   * The four descriptions are separate fields, each with its own id, and each is found on its own;
   * there is no list to loop over.
   */
  @NonNull
  public final TextView trialDescription1;

  @NonNull
  public final TextView trialDescription2;

  @NonNull
  public final TextView trialDescription3;

  @NonNull
  public final TextView trialDescription4;

  /**
   * An ImageView, unlike the AppCompat types used in some sibling bindings.
   */
  @NonNull
  public final ImageView trialDialogClose;

  private LayoutTrialDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout trialActivateButton, @NonNull TextView trialDescription1,
      @NonNull TextView trialDescription2, @NonNull TextView trialDescription3,
      @NonNull TextView trialDescription4, @NonNull ImageView trialDialogClose) {
    this.rootView = rootView;
    this.trialActivateButton = trialActivateButton;
    this.trialDescription1 = trialDescription1;
    this.trialDescription2 = trialDescription2;
    this.trialDescription3 = trialDescription3;
    this.trialDescription4 = trialDescription4;
    this.trialDialogClose = trialDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a parent only supplies layout params. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_trial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrialDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every search, so on a break it names the first missing view. If
    // trial_description_3 is absent, descriptions 1 and 2 and the activate control have been
    // found, and description 4 and the close image are never looked up.
    missingId: {
      id = R.id.trial_activate_button;
      LinearLayout trialActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (trialActivateButton == null) {
        break missingId;
      }

      id = R.id.trial_description_1;
      TextView trialDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription1 == null) {
        break missingId;
      }

      id = R.id.trial_description_2;
      TextView trialDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription2 == null) {
        break missingId;
      }

      id = R.id.trial_description_3;
      TextView trialDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription3 == null) {
        break missingId;
      }

      id = R.id.trial_description_4;
      TextView trialDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription4 == null) {
        break missingId;
      }

      id = R.id.trial_dialog_close;
      ImageView trialDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (trialDialogClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTrialDialogBinding((LinearLayout) rootView, trialActivateButton,
          trialDescription1, trialDescription2, trialDescription3, trialDescription4,
          trialDialogClose);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

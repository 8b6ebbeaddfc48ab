/*
 * Binds the premium dialog layout, made of a description text, a button text, an activate button
 * and a close icon. inflate turns the resource into a view tree and passes its root to bind. bind
 * finds the four children by ID and returns them in one binding, or throws naming the first ID it
 * did not find.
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

/** Implementation for [ViewBinding] of `layout_premium_dialog.xml`. */
public final class LayoutPremiumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView premiumDialogButtonText;

  @NonNull
  public final TextView premiumDialogDescriptionText;

  @NonNull
  public final LinearLayout trialActivateButton;

  @NonNull
  public final ImageView trialDialogClose;

  private LayoutPremiumDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView premiumDialogButtonText, @NonNull TextView premiumDialogDescriptionText,
      @NonNull LinearLayout trialActivateButton, @NonNull ImageView trialDialogClose) {
    this.rootView = rootView;
    this.premiumDialogButtonText = premiumDialogButtonText;
    this.premiumDialogDescriptionText = premiumDialogDescriptionText;
    this.trialActivateButton = trialActivateButton;
    this.trialDialogClose = trialDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching, so a non-null parent only lends layout params. addView
    // attaches when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_premium_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Checked in order button text, description, activate button, close icon, so a layout without
    // both the activate button and the close icon reports trial_activate_button.
    missingId: {
      id = R.id.premium_dialog_button_text;
      TextView premiumDialogButtonText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogButtonText == null) {
        break missingId;
      }

      id = R.id.premium_dialog_description_text;
      TextView premiumDialogDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogDescriptionText == null) {
        break missingId;
      }

      id = R.id.trial_activate_button;
      LinearLayout trialActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (trialActivateButton == null) {
        break missingId;
      }

      id = R.id.trial_dialog_close;
      ImageView trialDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (trialDialogClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPremiumDialogBinding((LinearLayout) rootView, premiumDialogButtonText,
          premiumDialogDescriptionText, trialActivateButton, trialDialogClose);
    }
    // The ID is resolved through the root's resources so the message shows a name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

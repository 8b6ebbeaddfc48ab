/*
 * Binds the layout shown for a pending activation. inflate builds the tree from its resource, and
 * bind looks up the description text, the free-days text and the activate button by ID. A binding
 * is returned only when all three are found; otherwise bind throws with the resource name of the
 * first missing ID.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/** Implementation for [ViewBinding] of `layout_divider_activation_pending.xml`. */
public final class LayoutDividerActivationPendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dividerDescriptionText;

  @NonNull
  public final TextView dividerFreeDays;

  @NonNull
  public final LinearLayout trialActivateButton;

  private LayoutDividerActivationPendingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dividerDescriptionText, @NonNull TextView dividerFreeDays,
      @NonNull LinearLayout trialActivateButton) {
    this.rootView = rootView;
    this.dividerDescriptionText = dividerDescriptionText;
    this.dividerFreeDays = dividerFreeDays;
    this.trialActivateButton = trialActivateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDividerActivationPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDividerActivationPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a non-null parent just supplies layout params. addView
    // then attaches only on request, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.layout_divider_activation_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDividerActivationPendingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // The lookup order sets which ID an error reports: if divider_free_days and
    // trial_activate_button are both absent, the block breaks at divider_free_days.
    missingId: {
      id = R.id.divider_description_text;
      TextView dividerDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescriptionText == null) {
        break missingId;
      }

      id = R.id.divider_free_days;
      TextView dividerFreeDays = ViewBindings.findChildViewById(rootView, id);
      if (dividerFreeDays == null) {
        break missingId;
      }

      id = R.id.trial_activate_button;
      LinearLayout trialActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (trialActivateButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a FrameLayout.
      return new LayoutDividerActivationPendingBinding((FrameLayout) rootView,
          dividerDescriptionText, dividerFreeDays, trialActivateButton);
    }
    // id still holds the value set just before the failed lookup, so its name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

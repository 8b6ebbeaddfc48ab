/*
 * Binds the layout shown when no activation is pending, holding a title, an activation-pending
 * text, a free-days text and an activate button. inflate turns the layout resource into a view
 * tree and passes the root to bind, which finds all four children by ID and returns them together,
 * or throws naming the first ID it could not find.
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

/** Implementation for [ViewBinding] of `layout_divider_no_activation_pending.xml`. */
public final class LayoutDividerNoActivationPendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dividerActivationPending;

  @NonNull
  public final TextView dividerFreeDays;

  @NonNull
  public final TextView noActivationPendingTitle;

  @NonNull
  public final LinearLayout trialActivateButton;

  /**
   * Private; bind is the only caller, and it calls only after every lookup has returned a view.
   */
  private LayoutDividerNoActivationPendingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dividerActivationPending, @NonNull TextView dividerFreeDays,
      @NonNull TextView noActivationPendingTitle, @NonNull LinearLayout trialActivateButton) {
    this.rootView = rootView;
    this.dividerActivationPending = dividerActivationPending;
    this.dividerFreeDays = dividerFreeDays;
    this.noActivationPendingTitle = noActivationPendingTitle;
    this.trialActivateButton = trialActivateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDividerNoActivationPendingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDividerNoActivationPendingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater does not attach, so a non-null parent only provides layout
    // params. attachToParent true makes addView attach the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_divider_no_activation_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDividerNoActivationPendingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Each lookup sets id first so that a break carries the failing ID. With
    // divider_activation_pending found and divider_free_days absent, the error names
    // divider_free_days and the later views are never checked.
    missingId: {
      id = R.id.divider_activation_pending;
      TextView dividerActivationPending = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivationPending == null) {
        break missingId;
      }

      id = R.id.divider_free_days;
      TextView dividerFreeDays = ViewBindings.findChildViewById(rootView, id);
      if (dividerFreeDays == null) {
        break missingId;
      }

      id = R.id.no_activation_pending_title;
      TextView noActivationPendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (noActivationPendingTitle == null) {
        break missingId;
      }

      id = R.id.trial_activate_button;
      LinearLayout trialActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (trialActivateButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutDividerNoActivationPendingBinding((FrameLayout) rootView,
          dividerActivationPending, dividerFreeDays, noActivationPendingTitle, trialActivateButton);
    }
    // The name comes from the root's resources, so it reads as the ID's resource name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

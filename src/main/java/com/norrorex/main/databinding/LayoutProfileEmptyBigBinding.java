/*
 * Binds the empty-profile layout, a card holding one material button. inflate builds the tree from
 * its resource, and bind finds the button by ID, returning it with the card root in a binding or
 * throwing with the ID's name when it is missing.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.main.R;

/** Implementation for [ViewBinding] of `layout_profile_empty_big.xml`. */
public final class LayoutProfileEmptyBigBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton profileEmptyBigBtn;

  private LayoutProfileEmptyBigBinding(@NonNull CardView rootView,
      @NonNull MaterialButton profileEmptyBigBtn) {
    this.rootView = rootView;
    this.profileEmptyBigBtn = profileEmptyBigBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileEmptyBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileEmptyBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so a non-null parent only lends layout params; attaching
    // through addView on request needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_empty_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileEmptyBigBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.profile_empty_big_btn;
      // The generic lookup hands back the view typed as MaterialButton, so a view with this ID of
      // another type fails with ClassCastException on this assignment.
      MaterialButton profileEmptyBigBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptyBigBtn == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new LayoutProfileEmptyBigBinding((CardView) rootView, profileEmptyBigBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

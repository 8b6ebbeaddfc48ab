/*
 * Binds the activity_contact layout, whose only typed child is the contact email button inside a
 * LinearLayout root; inflate creates the view and bind resolves that one child.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactEmailButton;

  private ActivityContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactEmailButton) {
    this.rootView = rootView;
    this.contactEmailButton = contactEmailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params on the
    // root; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. The one lookup throws directly,
    // naming the view through getResourceName with a name such as package:id/contact_email_button.
    int id = R.id.contact_email_button;
    LinearLayout contactEmailButton = ViewBindings.findChildViewById(rootView, id);
    if (contactEmailButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout raises ClassCastException here, after the button check
    // passes.
    return new ActivityContactBinding((LinearLayout) rootView, contactEmailButton);
  }
}

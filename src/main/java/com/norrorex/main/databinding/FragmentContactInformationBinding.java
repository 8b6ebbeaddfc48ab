/*
 * Gives typed references to the seven required children of the fragment_contact_information
 * layout, plus its ConstraintLayout root. inflate creates the tree and passes the root to bind.
 * bind looks up contact_icon, contact_subtitle, contact_title, continue_button, email_input,
 * scroll and separator in that order and stops at the first one not found. Only when all are
 * present is the root cast and the private constructor called, so a returned binding never holds a
 * null view.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.main.R;
import com.norrorex.main.views.NorrorexInputText;

public final class FragmentContactInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView contactIcon;

  @NonNull
  public final AppCompatTextView contactSubtitle;

  @NonNull
  public final AppCompatTextView contactTitle;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final NorrorexInputText emailInput;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View separator;

  /**
   * Private, so bind is the only path to an instance; it stores each argument unchanged.
   */
  private FragmentContactInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView contactIcon, @NonNull AppCompatTextView contactSubtitle,
      @NonNull AppCompatTextView contactTitle, @NonNull MaterialButton continueButton,
      @NonNull NorrorexInputText emailInput, @NonNull ScrollView scroll, @NonNull View separator) {
    this.rootView = rootView;
    this.contactIcon = contactIcon;
    this.contactSubtitle = contactSubtitle;
    this.contactTitle = contactTitle;
    this.continueButton = continueButton;
    this.emailInput = emailInput;
    this.scroll = scroll;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root rather than the parent, which
    // bind then casts. The parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_contact_information, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With contact_title missing, for example, the block exits after two successful lookups and id
    // holds contact_title, which is turned into the message below.
    missingId: {
      id = R.id.contact_icon;
      AppCompatImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contact_subtitle;
      AppCompatTextView contactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactSubtitle == null) {
        break missingId;
      }

      id = R.id.contact_title;
      AppCompatTextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // email_input must be a NorrorexInputText. A view of another type under this id throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.email_input;
      NorrorexInputText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      // Declared as a plain View, so this lookup accepts any view class under separator and can
      // fail only by being absent.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentContactInformationBinding((ConstraintLayout) rootView, contactIcon,
          contactSubtitle, contactTitle, continueButton, emailInput, scroll, separator);
    }
    // Gives the full resource name, e.g. "Missing required view with ID:
    // com.norrorex.main:id/separator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

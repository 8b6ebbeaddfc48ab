/*
 * Gives typed references to the views of the fragment_gender_information layout, so calling code
 * needs no lookups of its own. inflate builds the layout and passes its root to bind, and bind can
 * also take a root built elsewhere. bind searches the root's descendants for each required ID and
 * throws, naming the first one that is absent. Otherwise it puts every view into the final fields
 * of one object, and getRoot returns the ConstraintLayout root.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.main.R;

public final class FragmentGenderInformationBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and exposed through getRoot; bind casts
   * whatever root it receives to ConstraintLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ConstraintLayout femaleButton;

  @NonNull
  public final AppCompatTextView femaleLabel;

  @NonNull
  public final AppCompatRadioButton femaleRadioButton;

  @NonNull
  public final AppCompatImageView genderIcon;

  @NonNull
  public final AppCompatTextView genderSubtitle;

  @NonNull
  public final AppCompatTextView genderTitle;

  @NonNull
  public final ConstraintLayout maleButton;

  @NonNull
  public final AppCompatTextView maleLabel;

  @NonNull
  public final AppCompatRadioButton maleRadioButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View separator;

  /**
   * Only stores what bind has already found and checked and does no lookup or validation itself,
   * so a new field needs both a parameter here and a matching lookup in bind.
   */
  private FragmentGenderInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull ConstraintLayout femaleButton,
      @NonNull AppCompatTextView femaleLabel, @NonNull AppCompatRadioButton femaleRadioButton,
      @NonNull AppCompatImageView genderIcon, @NonNull AppCompatTextView genderSubtitle,
      @NonNull AppCompatTextView genderTitle, @NonNull ConstraintLayout maleButton,
      @NonNull AppCompatTextView maleLabel, @NonNull AppCompatRadioButton maleRadioButton,
      @NonNull ScrollView scroll, @NonNull View separator) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.femaleButton = femaleButton;
    this.femaleLabel = femaleLabel;
    this.femaleRadioButton = femaleRadioButton;
    this.genderIcon = genderIcon;
    this.genderSubtitle = genderSubtitle;
    this.genderTitle = genderTitle;
    this.maleButton = maleButton;
    this.maleLabel = maleLabel;
    this.maleRadioButton = maleRadioButton;
    this.scroll = scroll;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_width and layout_height are dropped and the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentGenderInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false, so adding the view is left to the branch below, if it happens at all.
    View root = inflater.inflate(R.layout.fragment_gender_information, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twelve child IDs in the order the fields are declared; if, say, both female_label and
   * scroll are absent, only female_label is named, because the block is left at the first null.
   */
  @NonNull
  public static FragmentGenderInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.continue_button;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // an unrelated class throws ClassCastException rather than the missing-view error.
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.female_button;
      ConstraintLayout femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.female_label;
      AppCompatTextView femaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (femaleLabel == null) {
        break missingId;
      }

      id = R.id.female_radio_button;
      AppCompatRadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      AppCompatImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.gender_subtitle;
      AppCompatTextView genderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (genderSubtitle == null) {
        break missingId;
      }

      id = R.id.gender_title;
      AppCompatTextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.male_button;
      ConstraintLayout maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.male_label;
      AppCompatTextView maleLabel = ViewBindings.findChildViewById(rootView, id);
      if (maleLabel == null) {
        break missingId;
      }

      id = R.id.male_radio_button;
      AppCompatRadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; nothing is stored before this point, so a
      // failure leaves no partly built binding.
      return new FragmentGenderInformationBinding((ConstraintLayout) rootView, continueButton,
          femaleButton, femaleLabel, femaleRadioButton, genderIcon, genderSubtitle, genderTitle,
          maleButton, maleLabel, maleRadioButton, scroll, separator);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

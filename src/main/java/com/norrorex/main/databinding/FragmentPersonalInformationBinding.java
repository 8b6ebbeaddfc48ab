/*
 * Gives typed references to the views of the fragment_personal_information layout, including the
 * three NorrorexInputText fields nameInput, surnameInput and birthdateInput. inflate builds the
 * layout and passes its root to bind. bind looks up each required child by ID, takes container
 * straight from the root, and throws with the resource name of the first child not found. When
 * every lookup succeeds it returns one object whose final fields hold the views, with getRoot
 * giving the ConstraintLayout root.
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

public final class FragmentPersonalInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NorrorexInputText birthdateInput;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * The same object as rootView: bind fills both from the one root, so changes made through either
   * reference act on the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final NorrorexInputText nameInput;

  @NonNull
  public final AppCompatTextView personalDataSubtitle;

  @NonNull
  public final AppCompatTextView personalDataTitle;

  @NonNull
  public final AppCompatImageView personalIcon;

  @NonNull
  public final AppCompatTextView requiredLabel;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View separator;

  @NonNull
  public final NorrorexInputText surnameInput;

  /**
   * Receives the root twice, as rootView and as container; it stores both without comparing them
   * and does no lookups of its own.
   */
  private FragmentPersonalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull NorrorexInputText birthdateInput, @NonNull ConstraintLayout bottomContainer,
      @NonNull ConstraintLayout container, @NonNull MaterialButton continueButton,
      @NonNull NorrorexInputText nameInput, @NonNull AppCompatTextView personalDataSubtitle,
      @NonNull AppCompatTextView personalDataTitle, @NonNull AppCompatImageView personalIcon,
      @NonNull AppCompatTextView requiredLabel, @NonNull ScrollView scroll, @NonNull View separator,
      @NonNull NorrorexInputText surnameInput) {
    this.rootView = rootView;
    this.birthdateInput = birthdateInput;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.continueButton = continueButton;
    this.nameInput = nameInput;
    this.personalDataSubtitle = personalDataSubtitle;
    this.personalDataTitle = personalDataTitle;
    this.personalIcon = personalIcon;
    this.requiredLabel = requiredLabel;
    this.scroll = scroll;
    this.separator = separator;
    this.surnameInput = surnameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root loses its own layout_width and layout_height and the
    // caller must attach getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; attachToRoot is false, so
    // the view is added below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_personal_information, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eleven child IDs, while container, the twelfth field, comes from the root; if, say,
   * name_input and surname_input are both absent, only name_input is named in the error, because
   * the block is left at the first null.
   */
  @NonNull
  public static FragmentPersonalInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.birthdate_input;
      NorrorexInputText birthdateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdateInput == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The root itself serves as container, so it is obtained by a cast rather than a lookup and
      // cannot trigger the missing-view error; a root of another type throws ClassCastException
      // here, after birthdate_input and bottom_container have already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.name_input;
      NorrorexInputText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.personal_data_subtitle;
      AppCompatTextView personalDataSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (personalDataSubtitle == null) {
        break missingId;
      }

      id = R.id.personal_data_title;
      AppCompatTextView personalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalDataTitle == null) {
        break missingId;
      }

      id = R.id.personal_icon;
      AppCompatImageView personalIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalIcon == null) {
        break missingId;
      }

      id = R.id.required_label;
      AppCompatTextView requiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (requiredLabel == null) {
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

      id = R.id.surname_input;
      NorrorexInputText surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again and passed alongside
      // container, which holds the same reference.
      return new FragmentPersonalInformationBinding((ConstraintLayout) rootView, birthdateInput,
          bottomContainer, container, continueButton, nameInput, personalDataSubtitle,
          personalDataTitle, personalIcon, requiredLabel, scroll, separator, surnameInput);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

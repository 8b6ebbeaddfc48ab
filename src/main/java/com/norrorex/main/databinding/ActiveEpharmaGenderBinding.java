/*
 * Binds the active_epharma_gender layout: a ConstraintLayout root with a title, an error row and
 * two selectable options, each made of a container, a text label and a radio button. bind()
 * resolves the eight children in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. inflate() only builds the tree for bind(), so code that
 * already has an inflated view can call bind() directly. The root is returned by getRoot() and is
 * also stored as epharmaEpharmaEditProfileGender.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActiveEpharmaGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout epharmaEpharmaEditProfileGender;

  @NonNull
  public final ConstraintLayout epharmaFemaleButton;

  @NonNull
  public final AppCompatTextView epharmaFemaleLabel;

  @NonNull
  public final AppCompatRadioButton epharmaFemaleRadioButton;

  @NonNull
  public final AppCompatTextView epharmaGenderTitle;

  @NonNull
  public final ConstraintLayout epharmaMaleButton;

  @NonNull
  public final AppCompatTextView epharmaMaleLabel;

  @NonNull
  public final AppCompatRadioButton epharmaMaleRadioButton;

  @NonNull
  public final LinearLayout genderError;

  private ActiveEpharmaGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout epharmaEpharmaEditProfileGender,
      @NonNull ConstraintLayout epharmaFemaleButton, @NonNull AppCompatTextView epharmaFemaleLabel,
      @NonNull AppCompatRadioButton epharmaFemaleRadioButton,
      @NonNull AppCompatTextView epharmaGenderTitle, @NonNull ConstraintLayout epharmaMaleButton,
      @NonNull AppCompatTextView epharmaMaleLabel,
      @NonNull AppCompatRadioButton epharmaMaleRadioButton, @NonNull LinearLayout genderError) {
    this.rootView = rootView;
    this.epharmaEpharmaEditProfileGender = epharmaEpharmaEditProfileGender;
    this.epharmaFemaleButton = epharmaFemaleButton;
    this.epharmaFemaleLabel = epharmaFemaleLabel;
    this.epharmaFemaleRadioButton = epharmaFemaleRadioButton;
    this.epharmaGenderTitle = epharmaGenderTitle;
    this.epharmaMaleButton = epharmaMaleButton;
    this.epharmaMaleLabel = epharmaMaleLabel;
    this.epharmaMaleRadioButton = epharmaMaleRadioButton;
    this.genderError = genderError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveEpharmaGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveEpharmaGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterward lets parent supply layout params even when
    // the view is not attached; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.active_epharma_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveEpharmaGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Worked case: if epharma_female_button and epharma_female_label are found but
    // epharma_female_radio_button is not, id holds that radio button's id when the block breaks.
    // The later five lookups never run, and the message carries its resource name.
    missingId: {
      // The root is not looked up but cast directly, so a root that is not a ConstraintLayout
      // throws ClassCastException before any child is searched.
      ConstraintLayout epharmaEpharmaEditProfileGender = (ConstraintLayout) rootView;

      id = R.id.epharma_female_button;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // and returns null when nothing matches.
      ConstraintLayout epharmaFemaleButton = ViewBindings.findChildViewById(rootView, id);
      if (epharmaFemaleButton == null) {
        break missingId;
      }

      id = R.id.epharma_female_label;
      AppCompatTextView epharmaFemaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (epharmaFemaleLabel == null) {
        break missingId;
      }

      id = R.id.epharma_female_radio_button;
      AppCompatRadioButton epharmaFemaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (epharmaFemaleRadioButton == null) {
        break missingId;
      }

      id = R.id.epharma_gender_title;
      AppCompatTextView epharmaGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (epharmaGenderTitle == null) {
        break missingId;
      }

      id = R.id.epharma_male_button;
      ConstraintLayout epharmaMaleButton = ViewBindings.findChildViewById(rootView, id);
      if (epharmaMaleButton == null) {
        break missingId;
      }

      id = R.id.epharma_male_label;
      AppCompatTextView epharmaMaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (epharmaMaleLabel == null) {
        break missingId;
      }

      id = R.id.epharma_male_radio_button;
      AppCompatRadioButton epharmaMaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (epharmaMaleRadioButton == null) {
        break missingId;
      }

      id = R.id.gender_error;
      LinearLayout genderError = ViewBindings.findChildViewById(rootView, id);
      if (genderError == null) {
        break missingId;
      }

      // The same root appears as both the private rootView and the public container field; the
      // argument order must match the constructor's parameter order.
      return new ActiveEpharmaGenderBinding((ConstraintLayout) rootView,
          epharmaEpharmaEditProfileGender, epharmaFemaleButton, epharmaFemaleLabel,
          epharmaFemaleRadioButton, epharmaGenderTitle, epharmaMaleButton, epharmaMaleLabel,
          epharmaMaleRadioButton, genderError);
    }
    // getResourceName turns the numeric id into its package:type/name form so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_epharma_active layout, exposing a button, a country code picker, a warning
 * image and two text views, plus four nested bindings for the included contact, gender, medical
 * and personal data sections. bind walks the ids in a fixed order. For each included section it
 * first finds the include's root view and then hands it to that section's own bind, so the nested
 * fields are resolved at the same moment as the outer ones. The first id not found stops the walk
 * and is reported by resource name, and getRoot returns the ConstraintLayout root.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.norrorex.main.R;

public final class ActivityEpharmaActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activeButton;

  /**
   * Nested binding for the included contact data section; its inner views are reached through its
   * own fields rather than through this class.
   */
  @NonNull
  public final ActiveEpharmaContactDataBinding activeEpharmaContactData;

  @NonNull
  public final ActiveEpharmaGenderBinding activeEpharmaGender;

  @NonNull
  public final ActiveEpharmaMedicalBinding activeEpharmaMedical;

  @NonNull
  public final ActiveEpharmaPersonalDataBinding activeEpharmaPersonalData;

  @NonNull
  public final CountryCodePicker epharmaCountryPicker;

  @NonNull
  public final AppCompatImageView imgWarning;

  @NonNull
  public final AppCompatTextView infoText1;

  @NonNull
  public final AppCompatTextView infoText2;

  private ActivityEpharmaActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activeButton,
      @NonNull ActiveEpharmaContactDataBinding activeEpharmaContactData,
      @NonNull ActiveEpharmaGenderBinding activeEpharmaGender,
      @NonNull ActiveEpharmaMedicalBinding activeEpharmaMedical,
      @NonNull ActiveEpharmaPersonalDataBinding activeEpharmaPersonalData,
      @NonNull CountryCodePicker epharmaCountryPicker, @NonNull AppCompatImageView imgWarning,
      @NonNull AppCompatTextView infoText1, @NonNull AppCompatTextView infoText2) {
    this.rootView = rootView;
    this.activeButton = activeButton;
    this.activeEpharmaContactData = activeEpharmaContactData;
    this.activeEpharmaGender = activeEpharmaGender;
    this.activeEpharmaMedical = activeEpharmaMedical;
    this.activeEpharmaPersonalData = activeEpharmaPersonalData;
    this.epharmaCountryPicker = epharmaCountryPicker;
    this.imgWarning = imgWarning;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpharmaActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpharmaActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_epharma_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpharmaActiveBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup across nine lookups in order. A layout missing both img_warning
    // and info_text_1 reports only img_warning, because the walk stops at the first failure.
    missingId: {
      id = R.id.active_button;
      MaterialButton activeButton = ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      id = R.id.active_epharma_contact_data;
      // The include is found as a plain View because only its root matters here; its children are
      // resolved by the nested bind on the next step.
      View activeEpharmaContactData = ViewBindings.findChildViewById(rootView, id);
      if (activeEpharmaContactData == null) {
        break missingId;
      }
      // The nested bind runs before later ids are checked, so any exception it raises surfaces
      // ahead of a missing id further down, such as info_text_2.
      ActiveEpharmaContactDataBinding binding_activeEpharmaContactData = ActiveEpharmaContactDataBinding.bind(activeEpharmaContactData);

      id = R.id.active_epharma_gender;
      View activeEpharmaGender = ViewBindings.findChildViewById(rootView, id);
      if (activeEpharmaGender == null) {
        break missingId;
      }
      ActiveEpharmaGenderBinding binding_activeEpharmaGender = ActiveEpharmaGenderBinding.bind(activeEpharmaGender);

      id = R.id.active_epharma_medical;
      View activeEpharmaMedical = ViewBindings.findChildViewById(rootView, id);
      if (activeEpharmaMedical == null) {
        break missingId;
      }
      ActiveEpharmaMedicalBinding binding_activeEpharmaMedical = ActiveEpharmaMedicalBinding.bind(activeEpharmaMedical);

      id = R.id.active_epharma_personal_data;
      View activeEpharmaPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (activeEpharmaPersonalData == null) {
        break missingId;
      }
      ActiveEpharmaPersonalDataBinding binding_activeEpharmaPersonalData = ActiveEpharmaPersonalDataBinding.bind(activeEpharmaPersonalData);

      id = R.id.epharma_country_picker;
      // findChildViewById infers CountryCodePicker from this assignment, so a view of another type
      // under this id fails here with ClassCastException.
      CountryCodePicker epharmaCountryPicker = ViewBindings.findChildViewById(rootView, id);
      if (epharmaCountryPicker == null) {
        break missingId;
      }

      id = R.id.img_warning;
      AppCompatImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.info_text_1;
      AppCompatTextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.info_text_2;
      AppCompatTextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so adding a view means updating the
      // fields, the constructor and this call together.
      return new ActivityEpharmaActiveBinding((ConstraintLayout) rootView, activeButton,
          binding_activeEpharmaContactData, binding_activeEpharmaGender,
          binding_activeEpharmaMedical, binding_activeEpharmaPersonalData, epharmaCountryPicker,
          imgWarning, infoText1, infoText2);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message, and
    // it throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

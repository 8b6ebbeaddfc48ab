/*
 * Binds the active_epharma_medical layout, a ConstraintLayout root with a title and four
 * NorrorexInputText fields for address, country, cp and province. inflate() creates the tree and
 * passes it to bind(). bind() fetches each child by id in a fixed order and throws on the first
 * one missing. getRoot() and epharmaEditProfileMedical both refer to the root view.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;
import com.norrorex.main.views.NorrorexInputText;

public final class ActiveEpharmaMedicalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout epharmaEditProfileMedical;

  @NonNull
  public final NorrorexInputText inputAddress;

  @NonNull
  public final NorrorexInputText inputCountry;

  @NonNull
  public final NorrorexInputText inputCp;

  @NonNull
  public final NorrorexInputText inputProvince;

  @NonNull
  public final AppCompatTextView medicalTitle;

  private ActiveEpharmaMedicalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout epharmaEditProfileMedical, @NonNull NorrorexInputText inputAddress,
      @NonNull NorrorexInputText inputCountry, @NonNull NorrorexInputText inputCp,
      @NonNull NorrorexInputText inputProvince, @NonNull AppCompatTextView medicalTitle) {
    this.rootView = rootView;
    this.epharmaEditProfileMedical = epharmaEditProfileMedical;
    this.inputAddress = inputAddress;
    this.inputCountry = inputCountry;
    this.inputCp = inputCp;
    this.inputProvince = inputProvince;
    this.medicalTitle = medicalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveEpharmaMedicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveEpharmaMedicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation; attaching is done by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.active_epharma_medical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveEpharmaMedicalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, with
    // id still set to the lookup that failed.
    missingId: {
      // The root is cast rather than looked up, because it is this view; a root of another type
      // throws ClassCastException.
      ConstraintLayout epharmaEditProfileMedical = (ConstraintLayout) rootView;

      id = R.id.input_address;
      NorrorexInputText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_country;
      NorrorexInputText inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_cp;
      NorrorexInputText inputCp = ViewBindings.findChildViewById(rootView, id);
      if (inputCp == null) {
        break missingId;
      }

      id = R.id.input_province;
      // Example: with address, country and cp found but no input_province, the break leaves id as
      // R.id.input_province and medical_title is never searched.
      NorrorexInputText inputProvince = ViewBindings.findChildViewById(rootView, id);
      if (inputProvince == null) {
        break missingId;
      }

      id = R.id.medical_title;
      AppCompatTextView medicalTitle = ViewBindings.findChildViewById(rootView, id);
      if (medicalTitle == null) {
        break missingId;
      }

      return new ActiveEpharmaMedicalBinding((ConstraintLayout) rootView,
          epharmaEditProfileMedical, inputAddress, inputCountry, inputCp, inputProvince,
          medicalTitle);
    }
    // The numeric id is mapped to its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

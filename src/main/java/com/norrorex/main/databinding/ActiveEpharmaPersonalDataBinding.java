/*
 * Binds the active_epharma_personal_data layout: a ConstraintLayout root containing a title, an
 * error row and four NorrorexInputText fields for birthdate, id, name and surname. bind() looks up
 * the six children in declaration order and aborts at the first absent one with a
 * NullPointerException naming its resource. inflate() just produces the tree for bind(). The root
 * is reachable both through getRoot() and through the epharmaEditProfilePersonalData field.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;
import com.norrorex.main.views.NorrorexInputText;

public final class ActiveEpharmaPersonalDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout epharmaEditProfilePersonalData;

  @NonNull
  public final NorrorexInputText inputBirthdate;

  @NonNull
  public final NorrorexInputText inputId;

  @NonNull
  public final NorrorexInputText inputName;

  @NonNull
  public final NorrorexInputText inputSurname;

  @NonNull
  public final LinearLayout personalDataError;

  @NonNull
  public final AppCompatTextView personalDataTitle;

  private ActiveEpharmaPersonalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout epharmaEditProfilePersonalData,
      @NonNull NorrorexInputText inputBirthdate, @NonNull NorrorexInputText inputId,
      @NonNull NorrorexInputText inputName, @NonNull NorrorexInputText inputSurname,
      @NonNull LinearLayout personalDataError, @NonNull AppCompatTextView personalDataTitle) {
    this.rootView = rootView;
    this.epharmaEditProfilePersonalData = epharmaEditProfilePersonalData;
    this.inputBirthdate = inputBirthdate;
    this.inputId = inputId;
    this.inputName = inputName;
    this.inputSurname = inputSurname;
    this.personalDataError = personalDataError;
    this.personalDataTitle = personalDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveEpharmaPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveEpharmaPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens on the next lines, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.active_epharma_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveEpharmaPersonalDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable is assigned before each search and read after the block, so it always names
    // the view whose lookup broke out.
    missingId: {
      // The root is reused as this field by a cast, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout epharmaEditProfilePersonalData = (ConstraintLayout) rootView;

      id = R.id.input_birthdate;
      // Children are matched below the root only; the root's own id is not checked.
      NorrorexInputText inputBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (inputBirthdate == null) {
        break missingId;
      }

      id = R.id.input_id;
      NorrorexInputText inputId = ViewBindings.findChildViewById(rootView, id);
      if (inputId == null) {
        break missingId;
      }

      id = R.id.input_name;
      NorrorexInputText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_surname;
      NorrorexInputText inputSurname = ViewBindings.findChildViewById(rootView, id);
      if (inputSurname == null) {
        break missingId;
      }

      id = R.id.personal_data_error;
      LinearLayout personalDataError = ViewBindings.findChildViewById(rootView, id);
      if (personalDataError == null) {
        // Example: all four inputs present but personal_data_error absent makes id equal
        // R.id.personal_data_error, and personal_data_title is not searched.
        break missingId;
      }

      id = R.id.personal_data_title;
      AppCompatTextView personalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalDataTitle == null) {
        break missingId;
      }

      return new ActiveEpharmaPersonalDataBinding((ConstraintLayout) rootView,
          epharmaEditProfilePersonalData, inputBirthdate, inputId, inputName, inputSurname,
          personalDataError, personalDataTitle);
    }
    // getResourceName gives the package:type/name string for the id, so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

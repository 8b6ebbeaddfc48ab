/*
 * Binds the views of the active_epharma_contact_data layout, whose root is a ConstraintLayout
 * holding an error row, a title and an email input. inflate() builds the view tree and hands it to
 * bind(). bind() looks up each required child by id and fails fast with the resource name of the
 * first one it can't find. The root is exposed twice, through getRoot() and as
 * epharmaEditProfileContactData, and both are the same object.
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

public final class ActiveEpharmaContactDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contactDataError;

  @NonNull
  public final AppCompatTextView contactDataTitle;

  @NonNull
  public final ConstraintLayout epharmaEditProfileContactData;

  @NonNull
  public final NorrorexInputText inputEmail;

  private ActiveEpharmaContactDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contactDataError, @NonNull AppCompatTextView contactDataTitle,
      @NonNull ConstraintLayout epharmaEditProfileContactData,
      @NonNull NorrorexInputText inputEmail) {
    this.rootView = rootView;
    this.contactDataError = contactDataError;
    this.contactDataTitle = contactDataTitle;
    this.epharmaEditProfileContactData = epharmaEditProfileContactData;
    this.inputEmail = inputEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveEpharmaContactDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveEpharmaContactDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params and the view is
    // added separately; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.active_epharma_contact_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveEpharmaContactDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id on the
    // first missing view, which the code below reports.
    missingId: {
      id = R.id.contact_data_error;
      LinearLayout contactDataError = ViewBindings.findChildViewById(rootView, id);
      if (contactDataError == null) {
        break missingId;
      }

      id = R.id.contact_data_title;
      AppCompatTextView contactDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactDataTitle == null) {
        break missingId;
      }

      // The root itself serves as this view, so the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout epharmaEditProfileContactData = (ConstraintLayout) rootView;

      id = R.id.input_email;
      NorrorexInputText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      return new ActiveEpharmaContactDataBinding((ConstraintLayout) rootView, contactDataError,
          contactDataTitle, epharmaEditProfileContactData, inputEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

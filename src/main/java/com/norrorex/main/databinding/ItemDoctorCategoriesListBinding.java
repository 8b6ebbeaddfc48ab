/*
 * Binds the item_doctor_categories_list layout and exposes its one text view. inflate builds the
 * tree, and bind finds the child under a LinearLayout root or throws a NullPointerException naming
 * the missing id.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ItemDoctorCategoriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doctorCategoriesListName;

  private ItemDoctorCategoriesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doctorCategoriesListName) {
    this.rootView = rootView;
    this.doctorCategoriesListName = doctorCategoriesListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoctorCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_doctor_categories_list, parent, false);
    // Requires a non-null parent when attaching, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorCategoriesListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Only one id can be missing here, so a failure always reports doctor_categories_list_name.
    missingId: {
      id = R.id.doctor_categories_list_name;
      TextView doctorCategoriesListName = ViewBindings.findChildViewById(rootView, id);
      if (doctorCategoriesListName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemDoctorCategoriesListBinding((LinearLayout) rootView,
          doctorCategoriesListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

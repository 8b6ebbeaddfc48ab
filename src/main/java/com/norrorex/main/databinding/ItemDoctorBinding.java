/*
 * Holds typed references to the six child views of the item_doctor layout under a LinearLayout
 * root. inflate creates the tree and hands it to bind, which resolves the children one by one in a
 * fixed order. It constructs the holder only when all six are found; the first absent id ends the
 * lookup with a NullPointerException carrying that id's resource name.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ItemDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  /**
   * Held as a LinearLayout; bind assigns the lookup result to that type, so a distance_layout of
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView doctorAddress;

  @NonNull
  public final TextView doctorCategories;

  @NonNull
  public final ImageView navigateButton;

  @NonNull
  public final TextView serviceName;

  private ItemDoctorBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull LinearLayout distanceLayout, @NonNull TextView doctorAddress,
      @NonNull TextView doctorCategories, @NonNull ImageView navigateButton,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.distance = distance;
    this.distanceLayout = distanceLayout;
    this.doctorAddress = doctorAddress;
    this.doctorCategories = doctorCategories;
    this.navigateButton = navigateButton;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the item root is returned; addView below does the attaching
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Example: if navigate_button is missing, the first four lookups succeed and the fifth breaks
    // out, leaving id as R.id.navigate_button for the message.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.doctor_address;
      TextView doctorAddress = ViewBindings.findChildViewById(rootView, id);
      if (doctorAddress == null) {
        break missingId;
      }

      id = R.id.doctor_categories;
      TextView doctorCategories = ViewBindings.findChildViewById(rootView, id);
      if (doctorCategories == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      ImageView navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // Throws ClassCastException if the item root is not a LinearLayout.
      return new ItemDoctorBinding((LinearLayout) rootView, distance, distanceLayout, doctorAddress,
          doctorCategories, navigateButton, serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

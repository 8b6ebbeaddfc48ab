/*
 * Holds typed references to the six child views of the item_chat_doctor layout, whose root must be
 * a LinearLayout. The inflate overloads create the view tree from the layout and pass it to bind.
 * bind looks each child up in field order and returns a holder only if all six are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ItemChatDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doctorLastInteraction;

  @NonNull
  public final TextView doctorPendingMessages;

  @NonNull
  public final ImageView doctorPhoto;

  @NonNull
  public final TextView doctorSpeciality;

  /**
   * Typed as plain View, so a view of any class with the doctor_status id satisfies the lookup.
   */
  @NonNull
  public final View doctorStatus;

  @NonNull
  public final TextView serviceName;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ItemChatDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doctorLastInteraction, @NonNull TextView doctorPendingMessages,
      @NonNull ImageView doctorPhoto, @NonNull TextView doctorSpeciality,
      @NonNull View doctorStatus, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.doctorLastInteraction = doctorLastInteraction;
    this.doctorPendingMessages = doctorPendingMessages;
    this.doctorPhoto = doctorPhoto;
    this.doctorSpeciality = doctorSpeciality;
    this.doctorStatus = doctorStatus;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns the item root itself instead of
    // the parent.
    View root = inflater.inflate(R.layout.item_chat_doctor, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDoctorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw with id still holding the missing view's id. Example: a
    // layout lacking doctor_photo passes the first two lookups and fails on the third, so
    // doctor_speciality and the later ids are never checked.
    missingId: {
      id = R.id.doctor_last_interaction;
      TextView doctorLastInteraction = ViewBindings.findChildViewById(rootView, id);
      if (doctorLastInteraction == null) {
        break missingId;
      }

      id = R.id.doctor_pending_messages;
      TextView doctorPendingMessages = ViewBindings.findChildViewById(rootView, id);
      if (doctorPendingMessages == null) {
        break missingId;
      }

      id = R.id.doctor_photo;
      ImageView doctorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (doctorPhoto == null) {
        break missingId;
      }

      id = R.id.doctor_speciality;
      TextView doctorSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (doctorSpeciality == null) {
        break missingId;
      }

      id = R.id.doctor_status;
      View doctorStatus = ViewBindings.findChildViewById(rootView, id);
      if (doctorStatus == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemChatDoctorBinding((LinearLayout) rootView, doctorLastInteraction,
          doctorPendingMessages, doctorPhoto, doctorSpeciality, doctorStatus, serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

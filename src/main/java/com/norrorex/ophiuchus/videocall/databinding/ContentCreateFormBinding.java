/*
 * Holds typed references to the views of the content_create_form layout. inflate inflates the
 * layout, adds it to a parent if asked, and hands the root to bind. bind looks up each of the
 * eleven required ids under the root in a fixed order and builds the binding only when all of them
 * are found; otherwise it throws a NullPointerException naming the first missing one. All fields
 * are final and set once in the private constructor, so a binding never holds a null view.
 */
package com.norrorex.ophiuchus.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.ophiuchus.videocall.R;

/**
 * Binding for the panel offered when a call ends: the contact, the call time, and buttons to
 * make the form, go to the documentation or leave. Every view is required.
 */
public final class ContentCreateFormBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout root of any other type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoDocumentation;

  @NonNull
  public final MaterialButton btnLeave;

  @NonNull
  public final MaterialButton btnMakeForm;

  @NonNull
  public final AppCompatImageView formBg;

  @NonNull
  public final TextView formCallState;

  @NonNull
  public final Chronometer formChronometer;

  @NonNull
  public final AppCompatImageView formContactAvatar;

  @NonNull
  public final AppCompatImageView formContactIconBg;

  @NonNull
  public final TextView formContactInitial;

  @NonNull
  public final TextView formContactName;

  @NonNull
  public final TextView formQuestion;

  private ContentCreateFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoDocumentation,
      @NonNull MaterialButton btnLeave,
      @NonNull MaterialButton btnMakeForm,
      @NonNull AppCompatImageView formBg,
      @NonNull TextView formCallState,
      @NonNull Chronometer formChronometer,
      @NonNull AppCompatImageView formContactAvatar,
      @NonNull AppCompatImageView formContactIconBg,
      @NonNull TextView formContactInitial,
      @NonNull TextView formContactName,
      @NonNull TextView formQuestion) {
    this.rootView = rootView;
    this.btnGoDocumentation = btnGoDocumentation;
    this.btnLeave = btnLeave;
    this.btnMakeForm = btnMakeForm;
    this.formBg = formBg;
    this.formCallState = formCallState;
    this.formChronometer = formChronometer;
    this.formContactAvatar = formContactAvatar;
    this.formContactIconBg = formContactIconBg;
    this.formContactInitial = formContactInitial;
    this.formContactName = formContactName;
    this.formQuestion = formQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root passed to bind; callers add this view or set it as content, not one of the
    // children.
    return rootView;
  }

  @NonNull
  public static ContentCreateFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here because LayoutInflater would then return the parent
    // instead of the layout's root, and bind must receive the root. The parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.content_create_form, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreateFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A successful run returns from inside the block, so the two lines after it run only when a
    // lookup failed.
    missingId: {
      id = R.id.btn_go_documentation;
      // findChildViewById searches the root's descendants, so the root itself never matches one of
      // these ids.
      MaterialButton btnGoDocumentation = ViewBindings.findChildViewById(rootView, id);
      if (btnGoDocumentation == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      MaterialButton btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btn_make_form;
      MaterialButton btnMakeForm = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeForm == null) {
        break missingId;
      }

      id = R.id.form_bg;
      AppCompatImageView formBg = ViewBindings.findChildViewById(rootView, id);
      if (formBg == null) {
        break missingId;
      }

      id = R.id.form_call_state;
      TextView formCallState = ViewBindings.findChildViewById(rootView, id);
      if (formCallState == null) {
        break missingId;
      }

      id = R.id.form_chronometer;
      Chronometer formChronometer = ViewBindings.findChildViewById(rootView, id);
      if (formChronometer == null) {
        break missingId;
      }

      id = R.id.form_contact_avatar;
      AppCompatImageView formContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (formContactAvatar == null) {
        break missingId;
      }

      id = R.id.form_contact_icon_bg;
      AppCompatImageView formContactIconBg = ViewBindings.findChildViewById(rootView, id);
      if (formContactIconBg == null) {
        break missingId;
      }

      id = R.id.form_contact_initial;
      TextView formContactInitial = ViewBindings.findChildViewById(rootView, id);
      if (formContactInitial == null) {
        break missingId;
      }

      id = R.id.form_contact_name;
      TextView formContactName = ViewBindings.findChildViewById(rootView, id);
      if (formContactName == null) {
        break missingId;
      }

      id = R.id.form_question;
      TextView formQuestion = ViewBindings.findChildViewById(rootView, id);
      if (formQuestion == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ContentCreateFormBinding((ConstraintLayout) rootView, btnGoDocumentation, btnLeave, btnMakeForm, formBg, formCallState, formChronometer, formContactAvatar, formContactIconBg, formContactInitial, formContactName, formQuestion);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if btn_leave is absent, id still holds R.id.btn_leave from the last assignment, so the
    // message names btn_leave rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a view fails as soon as the binding is made, not
    // later when that view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the eleven views of the content_evaluate_call layout. Both inflate
 * overloads end in bind, which looks up each id under the root in a fixed order. bind returns a
 * binding only when every view is found; otherwise it throws a NullPointerException naming the
 * first missing id. Fields are final and set only by the private constructor, so a binding never
 * has a null view.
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
 * Binding for the panel that asks the user to rate a finished call: the contact, the call time,
 * good and bad buttons and a close icon. Every view is required.
 */
public final class ContentEvaluateCallBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be one; any other type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBad;

  @NonNull
  public final MaterialButton btnGood;

  @NonNull
  public final AppCompatImageView closeEval;

  @NonNull
  public final AppCompatImageView evalBg;

  @NonNull
  public final TextView evalCallState;

  @NonNull
  public final Chronometer evalChronometer;

  @NonNull
  public final AppCompatImageView evalContactAvatar;

  @NonNull
  public final AppCompatImageView evalContactIconBg;

  @NonNull
  public final TextView evalContactInitial;

  @NonNull
  public final TextView evalContactName;

  @NonNull
  public final TextView evalQuestion;

  private ContentEvaluateCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBad,
      @NonNull MaterialButton btnGood,
      @NonNull AppCompatImageView closeEval,
      @NonNull AppCompatImageView evalBg,
      @NonNull TextView evalCallState,
      @NonNull Chronometer evalChronometer,
      @NonNull AppCompatImageView evalContactAvatar,
      @NonNull AppCompatImageView evalContactIconBg,
      @NonNull TextView evalContactInitial,
      @NonNull TextView evalContactName,
      @NonNull TextView evalQuestion) {
    this.rootView = rootView;
    this.btnBad = btnBad;
    this.btnGood = btnGood;
    this.closeEval = closeEval;
    this.evalBg = evalBg;
    this.evalCallState = evalCallState;
    this.evalChronometer = evalChronometer;
    this.evalContactAvatar = evalContactAvatar;
    this.evalContactIconBg = evalContactIconBg;
    this.evalContactInitial = evalContactInitial;
    this.evalContactName = evalContactName;
    this.evalQuestion = evalQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, the view a caller places on screen.
    return rootView;
  }

  @NonNull
  public static ContentEvaluateCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEvaluateCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, since LayoutInflater attaching itself would return the parent, while bind
    // needs the layout's own root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.content_evaluate_call, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEvaluateCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup that finds its view falls through to the next one, and the last success returns
    // from inside the block. The code below the block is therefore reached only through a break.
    missingId: {
      id = R.id.btn_bad;
      // findChildViewById looks only among the root's descendants, not at the root itself.
      MaterialButton btnBad = ViewBindings.findChildViewById(rootView, id);
      if (btnBad == null) {
        break missingId;
      }

      id = R.id.btn_good;
      MaterialButton btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.close_eval;
      AppCompatImageView closeEval = ViewBindings.findChildViewById(rootView, id);
      if (closeEval == null) {
        break missingId;
      }

      id = R.id.eval_bg;
      AppCompatImageView evalBg = ViewBindings.findChildViewById(rootView, id);
      if (evalBg == null) {
        break missingId;
      }

      id = R.id.eval_call_state;
      TextView evalCallState = ViewBindings.findChildViewById(rootView, id);
      if (evalCallState == null) {
        break missingId;
      }

      id = R.id.eval_chronometer;
      Chronometer evalChronometer = ViewBindings.findChildViewById(rootView, id);
      if (evalChronometer == null) {
        break missingId;
      }

      id = R.id.eval_contact_avatar;
      AppCompatImageView evalContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (evalContactAvatar == null) {
        break missingId;
      }

      id = R.id.eval_contact_icon_bg;
      AppCompatImageView evalContactIconBg = ViewBindings.findChildViewById(rootView, id);
      if (evalContactIconBg == null) {
        break missingId;
      }

      id = R.id.eval_contact_initial;
      TextView evalContactInitial = ViewBindings.findChildViewById(rootView, id);
      if (evalContactInitial == null) {
        break missingId;
      }

      id = R.id.eval_contact_name;
      TextView evalContactName = ViewBindings.findChildViewById(rootView, id);
      if (evalContactName == null) {
        break missingId;
      }

      id = R.id.eval_question;
      TextView evalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (evalQuestion == null) {
        break missingId;
      }

      // All eleven views were found; the root is cast to the layout's ConstraintLayout root.
      return new ContentEvaluateCallBinding((ConstraintLayout) rootView, btnBad, btnGood, closeEval, evalBg, evalCallState, evalChronometer, evalContactAvatar, evalContactIconBg, evalContactInitial, evalContactName, evalQuestion);
    }
    // id holds the last id tried. If eval_chronometer is missing, for example, the loop stops
    // there and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails when the binding is made, so a missing view is reported at once instead of as a null
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

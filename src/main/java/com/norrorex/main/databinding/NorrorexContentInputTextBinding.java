/*
 * Wraps one inflation of norrorex_content_input_text. The inflate methods create the tree and pass
 * its root to bind. bind finds, in order, the container, the error message, the label, the right
 * icon and the value field below the root. Only when all are present does it build the binding,
 * whose final fields then point at views of that single tree.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/**
 * Holds the five required views of norrorex_content_input_text. norrorexInputTextContainer is found
 * below the root, so it is a different ConstraintLayout from the one getRoot returns.
 */
public final class NorrorexContentInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout norrorexInputTextContainer;

  /**
   * A separate text view from the label, with its own id, so the label text and the error text are
   * set independently.
   */
  @NonNull
  public final AppCompatTextView norrorexInputTextErrorMessage;

  @NonNull
  public final AppCompatTextView norrorexInputTextLabel;

  /**
   * The name is spelled as in the layout id norrorex_input_text_righ_icon; renaming the field
   * alone would not change the id bind searches for.
   */
  @NonNull
  public final AppCompatImageView norrorexInputTextRighIcon;

  /**
   * The editable value field; its contents come from getText as an Editable.
   */
  @NonNull
  public final AppCompatEditText norrorexInputTextValue;

  private NorrorexContentInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout norrorexInputTextContainer,
      @NonNull AppCompatTextView norrorexInputTextErrorMessage,
      @NonNull AppCompatTextView norrorexInputTextLabel,
      @NonNull AppCompatImageView norrorexInputTextRighIcon,
      @NonNull AppCompatEditText norrorexInputTextValue) {
    this.rootView = rootView;
    this.norrorexInputTextContainer = norrorexInputTextContainer;
    this.norrorexInputTextErrorMessage = norrorexInputTextErrorMessage;
    this.norrorexInputTextLabel = norrorexInputTextLabel;
    this.norrorexInputTextRighIcon = norrorexInputTextRighIcon;
    this.norrorexInputTextValue = norrorexInputTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorrorexContentInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorrorexContentInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only lends layout params; attaching
    // is done by hand. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.norrorex_content_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorrorexContentInputTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the first missing view. If
    // norrorex_input_text_label is missing, the container and error message are already found, id
    // holds that label id, and the icon and value are never searched.
    missingId: {
      id = R.id.norrorex_input_text_container;
      ConstraintLayout norrorexInputTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (norrorexInputTextContainer == null) {
        break missingId;
      }

      id = R.id.norrorex_input_text_error_message;
      // The result is typed by the variable: a view with this id that is not an AppCompatTextView
      // throws ClassCastException here rather than breaking out of the block.
      AppCompatTextView norrorexInputTextErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (norrorexInputTextErrorMessage == null) {
        break missingId;
      }

      id = R.id.norrorex_input_text_label;
      AppCompatTextView norrorexInputTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (norrorexInputTextLabel == null) {
        break missingId;
      }

      id = R.id.norrorex_input_text_righ_icon;
      AppCompatImageView norrorexInputTextRighIcon = ViewBindings.findChildViewById(rootView, id);
      if (norrorexInputTextRighIcon == null) {
        break missingId;
      }

      id = R.id.norrorex_input_text_value;
      AppCompatEditText norrorexInputTextValue = ViewBindings.findChildViewById(rootView, id);
      if (norrorexInputTextValue == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or the cast throws.
      return new NorrorexContentInputTextBinding((ConstraintLayout) rootView,
          norrorexInputTextContainer, norrorexInputTextErrorMessage, norrorexInputTextLabel,
          norrorexInputTextRighIcon, norrorexInputTextValue);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

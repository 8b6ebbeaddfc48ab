/*
 * Gives typed references to the fragment_document_prescription layout: seven required children and
 * the ConstraintLayout root. Both inflate overloads end in bind. bind looks up continue_button,
 * document_icon, document_input, document_subtitle, document_title, scroll and separator in that
 * order, casting each to its field type and stopping at the first null. A complete set goes to the
 * private constructor and is kept in final fields; an incomplete one produces a
 * NullPointerException naming the missing id.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.main.R;
import com.norrorex.main.views.NorrorexInputText;

public final class FragmentDocumentPrescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatImageView documentIcon;

  @NonNull
  public final NorrorexInputText documentInput;

  @NonNull
  public final AppCompatTextView documentSubtitle;

  @NonNull
  public final AppCompatTextView documentTitle;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View separator;

  /**
   * Private; bind alone constructs instances, after checking each view for null, so the fields
   * need no further checks.
   */
  private FragmentDocumentPrescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull AppCompatImageView documentIcon,
      @NonNull NorrorexInputText documentInput, @NonNull AppCompatTextView documentSubtitle,
      @NonNull AppCompatTextView documentTitle, @NonNull ScrollView scroll,
      @NonNull View separator) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.documentIcon = documentIcon;
    this.documentInput = documentInput;
    this.documentSubtitle = documentSubtitle;
    this.documentTitle = documentTitle;
    this.scroll = scroll;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached; use the three-argument form to attach it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root rather than the parent, which
    // bind needs for its cast. The parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_document_prescription, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentPrescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If several views are absent, only the first is reported; e.g. with both document_icon and
    // scroll missing, the message names document_icon and scroll is never searched.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.document_icon;
      AppCompatImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      // document_input must be a NorrorexInputText. A view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.document_input;
      NorrorexInputText documentInput = ViewBindings.findChildViewById(rootView, id);
      if (documentInput == null) {
        break missingId;
      }

      id = R.id.document_subtitle;
      AppCompatTextView documentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (documentSubtitle == null) {
        break missingId;
      }

      id = R.id.document_title;
      AppCompatTextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.scroll;
      // A view of a class other than ScrollView under scroll fails the cast with
      // ClassCastException.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentDocumentPrescriptionBinding((ConstraintLayout) rootView, continueButton,
          documentIcon, documentInput, documentSubtitle, documentTitle, scroll, separator);
    }
    // Gives the full resource name, e.g. "Missing required view with ID:
    // com.norrorex.main:id/document_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

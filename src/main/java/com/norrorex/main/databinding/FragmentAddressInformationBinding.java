/*
 * Gives typed access to the views of the fragment_address_information layout. inflate builds the
 * view tree and calls bind, which fetches twelve required child ids in alphabetical order of their
 * resource names. It casts each to its field type and hands them to the private constructor,
 * casting the root itself to ConstraintLayout. Besides platform and AppCompat views it binds
 * app-defined NorrorexInputText fields and a CountryCodePicker, so the views under those ids must
 * be of those classes or their subclasses. The object holds only final references and does nothing
 * beyond getRoot.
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
import com.hbb20.CountryCodePicker;
import com.norrorex.main.R;
import com.norrorex.main.views.NorrorexInputText;

public final class FragmentAddressInformationBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bottomContainer is a separate, nested
   * ConstraintLayout found below it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addressIcon;

  @NonNull
  public final NorrorexInputText addressInput;

  @NonNull
  public final AppCompatTextView addressSubtitle;

  @NonNull
  public final AppCompatTextView addressTitle;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final NorrorexInputText codeInput;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final NorrorexInputText countryInput;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final NorrorexInputText provinceInput;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View separator;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private FragmentAddressInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addressIcon, @NonNull NorrorexInputText addressInput,
      @NonNull AppCompatTextView addressSubtitle, @NonNull AppCompatTextView addressTitle,
      @NonNull ConstraintLayout bottomContainer, @NonNull NorrorexInputText codeInput,
      @NonNull MaterialButton continueButton, @NonNull NorrorexInputText countryInput,
      @NonNull CountryCodePicker countryPicker, @NonNull NorrorexInputText provinceInput,
      @NonNull ScrollView scroll, @NonNull View separator) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.addressInput = addressInput;
    this.addressSubtitle = addressSubtitle;
    this.addressTitle = addressTitle;
    this.bottomContainer = bottomContainer;
    this.codeInput = codeInput;
    this.continueButton = continueButton;
    this.countryInput = countryInput;
    this.countryPicker = countryPicker;
    this.provinceInput = provinceInput;
    this.scroll = scroll;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root rather than the parent, which
    // bind casts to ConstraintLayout. The parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_address_information, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order decides which id is reported when several are missing: if both code_input and
    // scroll are absent, the block breaks at code_input and scroll is never searched.
    missingId: {
      id = R.id.address_icon;
      AppCompatImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_input;
      NorrorexInputText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.address_subtitle;
      AppCompatTextView addressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }

      id = R.id.address_title;
      AppCompatTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.code_input;
      NorrorexInputText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.country_input;
      NorrorexInputText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.country_picker;
      // A view of a different class under country_picker fails the cast with ClassCastException,
      // not with the missing-view message.
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.province_input;
      NorrorexInputText provinceInput = ViewBindings.findChildViewById(rootView, id);
      if (provinceInput == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is bound as a plain View, so any view class under that id is accepted; it can
      // fail only by being absent.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the root cast fails with
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentAddressInformationBinding((ConstraintLayout) rootView, addressIcon,
          addressInput, addressSubtitle, addressTitle, bottomContainer, codeInput, continueButton,
          countryInput, countryPicker, provinceInput, scroll, separator);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.norrorex.main:id/scroll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

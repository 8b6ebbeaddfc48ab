/*
 * Wraps the SMS login screen's layout in an object whose public fields point straight at its
 * views. The layout has a RelativeLayout root holding a country picker, prefix and mobile number
 * inputs, a continue button with its label, a logo and a loading background. Callers either use an
 * inflate overload, which inflates the layout and hands the root to bind, or call bind on a view
 * tree that is already inflated. bind resolves each child by id in a fixed order and builds an
 * instance only once every lookup has found its view.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.norrorex.main.R;

public final class ActivityLoginSmsBinding implements ViewBinding {
  /**
   * Same object as content; kept private so the root is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root itself.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final LinearLayout continueButton;

  @NonNull
  public final TextView continueButtonText;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final View loadingBackground;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final AppCompatEditText mobileNumber;

  @NonNull
  public final LinearLayout prefixLayout;

  @NonNull
  public final AppCompatEditText prefixNumber;

  /**
   * Private so that bind is the only way to build an instance, which ties every looked-up field to
   * a view it actually found.
   */
  private ActivityLoginSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout content2,
      @NonNull LinearLayout continueButton, @NonNull TextView continueButtonText,
      @NonNull CountryCodePicker countryPicker, @NonNull View loadingBackground,
      @NonNull ImageView loginLogo, @NonNull AppCompatEditText mobileNumber,
      @NonNull LinearLayout prefixLayout, @NonNull AppCompatEditText prefixNumber) {
    this.rootView = rootView;
    this.content = content;
    this.content2 = content2;
    this.continueButton = continueButton;
    this.continueButtonText = continueButtonText;
    this.countryPicker = countryPicker;
    this.loadingBackground = loadingBackground;
    this.loginLogo = loginLogo;
    this.mobileNumber = mobileNumber;
    this.prefixLayout = prefixLayout;
    this.prefixNumber = prefixNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container type to build layout parameters for, so the
   * root's own layout attributes are not turned into LayoutParams here.
   */
  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters matching that container.
    // Attaching stays false here and is done below, so the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_sms, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine child views by id and throws a NullPointerException naming the first id that
   * cannot be found. For example, a tree lacking only prefix_number gets through eight lookups and
   * then reports that id.
   */
  @NonNull
  public static ActivityLoginSmsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // through to the error path with id still set to the missing view.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.content2;
      // findChildViewById searches the root's descendants rather than the root itself, and gives
      // null when no view carries the id.
      LinearLayout content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LinearLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_button_text;
      TextView continueButtonText = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonText == null) {
        break missingId;
      }

      id = R.id.country_picker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.loading_background;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      AppCompatEditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.prefix_layout;
      LinearLayout prefixLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefixLayout == null) {
        break missingId;
      }

      id = R.id.prefix_number;
      AppCompatEditText prefixNumber = ViewBindings.findChildViewById(rootView, id);
      if (prefixNumber == null) {
        break missingId;
      }

      // The root is cast again because the parameter is typed as View.
      return new ActivityLoginSmsBinding((RelativeLayout) rootView, content, content2,
          continueButton, continueButtonText, countryPicker, loadingBackground, loginLogo,
          mobileNumber, prefixLayout, prefixNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_login_constraint layout, a ConstraintLayout login screen. It holds a back
 * arrow, a header image and text, Google and SMS login buttons, and separate privacy and terms
 * checkboxes with their buttons. It also holds a privacy text, a loading overlay and a vertical
 * guideline. bind resolves all fourteen children in declared order and stops at the first one it
 * cannot find, reporting it by resource name; only then is the root cast to ConstraintLayout.
 * Inflation goes through inflate, which may attach the root to a parent before delegating to bind.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActivityLoginConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the widgets it references; it
   * holds no children of its own.
   */
  @NonNull
  public final Group groupLoading;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View loadingBackground;

  @NonNull
  public final ImageView loadingSpinner;

  /**
   * A Guideline is an invisible positioning helper, but it still has an id and must exist, so a
   * layout without it fails bind like any other view.
   */
  @NonNull
  public final Guideline loginBackgroundVerticalGuideline;

  @NonNull
  public final FrameLayout loginGoogleButton;

  @NonNull
  public final ImageView loginHeaderImageView;

  @NonNull
  public final TextView loginHeaderTextView;

  @NonNull
  public final TextView loginPrivacyButton;

  @NonNull
  public final AppCompatCheckBox loginPrivacyCheckbox;

  @NonNull
  public final TextView loginPrivacyText;

  @NonNull
  public final FrameLayout loginSmsButton;

  @NonNull
  public final TextView loginTermsButton;

  @NonNull
  public final AppCompatCheckBox loginTermsCheckbox;

  private ActivityLoginConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull Group groupLoading, @NonNull View loadingBackground,
      @NonNull ImageView loadingSpinner, @NonNull Guideline loginBackgroundVerticalGuideline,
      @NonNull FrameLayout loginGoogleButton, @NonNull ImageView loginHeaderImageView,
      @NonNull TextView loginHeaderTextView, @NonNull TextView loginPrivacyButton,
      @NonNull AppCompatCheckBox loginPrivacyCheckbox, @NonNull TextView loginPrivacyText,
      @NonNull FrameLayout loginSmsButton, @NonNull TextView loginTermsButton,
      @NonNull AppCompatCheckBox loginTermsCheckbox) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.groupLoading = groupLoading;
    this.loadingBackground = loadingBackground;
    this.loadingSpinner = loadingSpinner;
    this.loginBackgroundVerticalGuideline = loginBackgroundVerticalGuideline;
    this.loginGoogleButton = loginGoogleButton;
    this.loginHeaderImageView = loginHeaderImageView;
    this.loginHeaderTextView = loginHeaderTextView;
    this.loginPrivacyButton = loginPrivacyButton;
    this.loginPrivacyCheckbox = loginPrivacyCheckbox;
    this.loginPrivacyText = loginPrivacyText;
    this.loginSmsButton = loginSmsButton;
    this.loginTermsButton = loginTermsButton;
    this.loginTermsCheckbox = loginTermsCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityLoginConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only contributes layout params; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginConstraintBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on break, it identifies the failing view. With
    // fourteen checks, a layout missing both login_privacy_text and login_sms_button reports only
    // login_privacy_text.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.loading_background;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.login_background_vertical_guideline;
      // findChildViewById infers its return type from this assignment, so an id bound to another
      // view class fails here with ClassCastException rather than returning null.
      Guideline loginBackgroundVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginBackgroundVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.login_google_button;
      FrameLayout loginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleButton == null) {
        break missingId;
      }

      id = R.id.login_header_image_view;
      ImageView loginHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderImageView == null) {
        break missingId;
      }

      id = R.id.login_header_text_view;
      TextView loginHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderTextView == null) {
        break missingId;
      }

      id = R.id.login_privacy_button;
      TextView loginPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyButton == null) {
        break missingId;
      }

      id = R.id.login_privacy_checkbox;
      AppCompatCheckBox loginPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.login_privacy_text;
      TextView loginPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyText == null) {
        break missingId;
      }

      id = R.id.login_sms_button;
      FrameLayout loginSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsButton == null) {
        break missingId;
      }

      id = R.id.login_terms_button;
      TextView loginTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsButton == null) {
        break missingId;
      }

      id = R.id.login_terms_checkbox;
      AppCompatCheckBox loginTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsCheckbox == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed, so a missing child is reported
      // ahead of a root of the wrong type.
      return new ActivityLoginConstraintBinding((ConstraintLayout) rootView, backArrow,
          groupLoading, loadingBackground, loadingSpinner, loginBackgroundVerticalGuideline,
          loginGoogleButton, loginHeaderImageView, loginHeaderTextView, loginPrivacyButton,
          loginPrivacyCheckbox, loginPrivacyText, loginSmsButton, loginTermsButton,
          loginTermsCheckbox);
    }
    // getResourceName maps the stored id to a package:id/entry string, for example one ending in
    // id/login_terms_checkbox when that is the first view not found. It throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

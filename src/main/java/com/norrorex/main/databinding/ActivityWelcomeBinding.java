/*
 * Binds the welcome screen's ConstraintLayout root to a MaterialButton, three image views, a title
 * and a subtitle. inflate inflates the layout and forwards its root to bind, which resolves the
 * six children by id and creates the binding only when all were found. As in the onboarding
 * binding, the root has no public field, and the cast to ConstraintLayout happens after the
 * lookups.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.main.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton welcomeButton;

  @NonNull
  public final AppCompatImageView welcomeGenericImage;

  @NonNull
  public final AppCompatImageView welcomeProImage;

  @NonNull
  public final AppCompatImageView welcomeProImageBackground;

  @NonNull
  public final AppCompatTextView welcomeSubtitle;

  @NonNull
  public final AppCompatTextView welcomeTitle;

  /**
   * Called only by bind once every child lookup succeeded.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton welcomeButton, @NonNull AppCompatImageView welcomeGenericImage,
      @NonNull AppCompatImageView welcomeProImage,
      @NonNull AppCompatImageView welcomeProImageBackground,
      @NonNull AppCompatTextView welcomeSubtitle, @NonNull AppCompatTextView welcomeTitle) {
    this.rootView = rootView;
    this.welcomeButton = welcomeButton;
    this.welcomeGenericImage = welcomeGenericImage;
    this.welcomeProImage = welcomeProImage;
    this.welcomeProImageBackground = welcomeProImageBackground;
    this.welcomeSubtitle = welcomeSubtitle;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root receives no parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; when attachToParent is true the
    // root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the button, the generic image, the image and its background, then subtitle and title,
   * stopping at the first absent one. If welcome_pro_image and welcome_title were both missing,
   * only welcome_pro_image would appear in the message.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break here skips the return and reaches the error path with id set to the failed lookup.
    missingId: {
      id = R.id.welcome_button;
      MaterialButton welcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButton == null) {
        break missingId;
      }

      id = R.id.welcome_generic_image;
      AppCompatImageView welcomeGenericImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGenericImage == null) {
        break missingId;
      }

      id = R.id.welcome_pro_image;
      AppCompatImageView welcomeProImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeProImage == null) {
        break missingId;
      }

      id = R.id.welcome_pro_image_background;
      AppCompatImageView welcomeProImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (welcomeProImageBackground == null) {
        break missingId;
      }

      id = R.id.welcome_subtitle;
      AppCompatTextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      AppCompatTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six lookups, so a root of the wrong type
      // fails here with ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, welcomeButton,
          welcomeGenericImage, welcomeProImage, welcomeProImageBackground, welcomeSubtitle,
          welcomeTitle);
    }
    // Translates the failed numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

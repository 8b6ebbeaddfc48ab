/*
 * Holds typed references to the views of the activity_welcome_org layout, so callers don't need
 * their own id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up eleven required child ids in a fixed order, casts each result to its field type and
 * passes them all to the private constructor. The instance keeps the root and every found view in
 * final fields and changes nothing after construction. If the layout lacks any listed id, or its
 * root is not a ConstraintLayout, bind throws instead of returning a partial binding.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.main.R;

public final class ActivityWelcomeOrgBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnWelcome;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelinePlanLogoBottom;

  @NonNull
  public final Guideline guidelinePlanLogoLeft;

  @NonNull
  public final Guideline guidelinePlanLogoRight;

  @NonNull
  public final Guideline guidelinePlanLogoTop;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView logoOrg;

  @NonNull
  public final ImageView splashOrg;

  @NonNull
  public final TextView titleWelcome;

  @NonNull
  public final TextView welcomeSubtitle;

  /**
   * Private, so instances come only from bind, directly or through inflate; it stores the
   * arguments as given and does no checks of its own, relying on bind to pass only non-null views.
   */
  private ActivityWelcomeOrgBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnWelcome, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelinePlanLogoBottom, @NonNull Guideline guidelinePlanLogoLeft,
      @NonNull Guideline guidelinePlanLogoRight, @NonNull Guideline guidelinePlanLogoTop,
      @NonNull Guideline guidelineRight, @NonNull AppCompatImageView logoOrg,
      @NonNull ImageView splashOrg, @NonNull TextView titleWelcome,
      @NonNull TextView welcomeSubtitle) {
    this.rootView = rootView;
    this.btnWelcome = btnWelcome;
    this.guidelineLeft = guidelineLeft;
    this.guidelinePlanLogoBottom = guidelinePlanLogoBottom;
    this.guidelinePlanLogoLeft = guidelinePlanLogoLeft;
    this.guidelinePlanLogoRight = guidelinePlanLogoRight;
    this.guidelinePlanLogoTop = guidelinePlanLogoTop;
    this.guidelineRight = guidelineRight;
    this.logoOrg = logoOrg;
    this.splashOrg = splashOrg;
    this.titleWelcome = titleWelcome;
    this.welcomeSubtitle = welcomeSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent,
    // which bind needs for its cast. The parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_welcome_org, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent, or addView
      // is called on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeOrgBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup runs only if every earlier one succeeded; e.g. with logo_org missing, the three
    // lookups after it never run and id keeps logo_org's value. ViewBindings.findChildViewById
    // searches the children of rootView, and the assignment casts to the declared type, so a view
    // of a different class under an id throws ClassCastException.
    missingId: {
      id = R.id.btn_welcome;
      MaterialButton btnWelcome = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcome == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_plan_logo_bottom;
      Guideline guidelinePlanLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlanLogoBottom == null) {
        break missingId;
      }

      id = R.id.guideline_plan_logo_left;
      Guideline guidelinePlanLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlanLogoLeft == null) {
        break missingId;
      }

      id = R.id.guideline_plan_logo_right;
      Guideline guidelinePlanLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlanLogoRight == null) {
        break missingId;
      }

      id = R.id.guideline_plan_logo_top;
      Guideline guidelinePlanLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePlanLogoTop == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.logo_org;
      AppCompatImageView logoOrg = ViewBindings.findChildViewById(rootView, id);
      if (logoOrg == null) {
        break missingId;
      }

      id = R.id.splash_org;
      ImageView splashOrg = ViewBindings.findChildViewById(rootView, id);
      if (splashOrg == null) {
        break missingId;
      }

      id = R.id.title_welcome;
      TextView titleWelcome = ViewBindings.findChildViewById(rootView, id);
      if (titleWelcome == null) {
        break missingId;
      }

      id = R.id.welcome_subtitle;
      TextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; it runs only after all eleven lookups have succeeded.
      return new ActivityWelcomeOrgBinding((ConstraintLayout) rootView, btnWelcome, guidelineLeft,
          guidelinePlanLogoBottom, guidelinePlanLogoLeft, guidelinePlanLogoRight,
          guidelinePlanLogoTop, guidelineRight, logoOrg, splashOrg, titleWelcome, welcomeSubtitle);
    }
    // getResourceName yields the "package:type/entry" form, e.g. "Missing required view with ID:
    // com.norrorex.main:id/logo_org".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; one missing view fails the whole bind with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

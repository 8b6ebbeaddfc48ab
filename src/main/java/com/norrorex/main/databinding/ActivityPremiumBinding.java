/*
 * Gives typed access to the views of the activity_premium layout, so callers don't repeat id
 * lookups. inflate builds the view tree from R.layout.activity_premium and passes its root to
 * bind. bind looks up each required child by id in a fixed order and hands all of them to the
 * private constructor. bind throws before construction if any lookup returns null, so a finished
 * binding never holds a missing view. Callers either call inflate or pass an already inflated root
 * to bind, and getRoot then returns that root.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * Every reference is final and set once in the private constructor, so the set of views can't
 * change after bind returns.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied view to ConstraintLayout, so
   * a layout with another root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AppCompatTextView cancelOptionLabel;

  /**
   * containerDaily, containerMonthly and containerYearly are parallel groups. Each has matching
   * img, imgCheck, subtitle2 and title fields, and the monthly and yearly groups also have a
   * featured label.
   */
  @NonNull
  public final ConstraintLayout containerDaily;

  @NonNull
  public final ConstraintLayout containerMonthly;

  @NonNull
  public final ConstraintLayout containerPremiumCoupon;

  @NonNull
  public final LinearLayout containerPremiumPurchase;

  @NonNull
  public final ConstraintLayout containerYearly;

  @NonNull
  public final AppCompatImageView couponImg;

  /**
   * Typed as the project's NorrorexInputText, so in bind the view found under coupon_input must be
   * that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final NorrorexInputText couponInput;

  @NonNull
  public final AppCompatImageView dailyImg;

  @NonNull
  public final AppCompatImageView dailyImgCheck;

  @NonNull
  public final AppCompatTextView dailySubtitle2;

  @NonNull
  public final AppCompatTextView dailyTitle;

  @NonNull
  public final MaterialButton firstOptionBtn;

  @NonNull
  public final AppCompatTextView manageSubscriptionInfoText;

  @NonNull
  public final AppCompatTextView monthlyFeatured;

  @NonNull
  public final AppCompatImageView monthlyImg;

  @NonNull
  public final AppCompatImageView monthlyImgCheck;

  @NonNull
  public final AppCompatTextView monthlySubtitle2;

  @NonNull
  public final AppCompatTextView monthlyTitle;

  @NonNull
  public final AppCompatTextView premiumSubtitle;

  @NonNull
  public final AppCompatTextView premiumTitle;

  @NonNull
  public final ConstraintLayout redeemActivation;

  @NonNull
  public final ConstraintLayout renew;

  @NonNull
  public final AppCompatTextView renewTitle;

  @NonNull
  public final AppCompatTextView secondaryOptionLabel;

  @NonNull
  public final AppCompatTextView yearlyFeatured;

  @NonNull
  public final AppCompatImageView yearlyImg;

  @NonNull
  public final AppCompatImageView yearlyImgCheck;

  @NonNull
  public final AppCompatTextView yearlySubtitle2;

  @NonNull
  public final AppCompatTextView yearlyTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call in bind exactly: many arguments share a type, so a
   * swapped pair would still compile and silently bind the wrong view.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSeparator,
      @NonNull AppCompatTextView cancelOptionLabel, @NonNull ConstraintLayout containerDaily,
      @NonNull ConstraintLayout containerMonthly, @NonNull ConstraintLayout containerPremiumCoupon,
      @NonNull LinearLayout containerPremiumPurchase, @NonNull ConstraintLayout containerYearly,
      @NonNull AppCompatImageView couponImg, @NonNull NorrorexInputText couponInput,
      @NonNull AppCompatImageView dailyImg, @NonNull AppCompatImageView dailyImgCheck,
      @NonNull AppCompatTextView dailySubtitle2, @NonNull AppCompatTextView dailyTitle,
      @NonNull MaterialButton firstOptionBtn, @NonNull AppCompatTextView manageSubscriptionInfoText,
      @NonNull AppCompatTextView monthlyFeatured, @NonNull AppCompatImageView monthlyImg,
      @NonNull AppCompatImageView monthlyImgCheck, @NonNull AppCompatTextView monthlySubtitle2,
      @NonNull AppCompatTextView monthlyTitle, @NonNull AppCompatTextView premiumSubtitle,
      @NonNull AppCompatTextView premiumTitle, @NonNull ConstraintLayout redeemActivation,
      @NonNull ConstraintLayout renew, @NonNull AppCompatTextView renewTitle,
      @NonNull AppCompatTextView secondaryOptionLabel, @NonNull AppCompatTextView yearlyFeatured,
      @NonNull AppCompatImageView yearlyImg, @NonNull AppCompatImageView yearlyImgCheck,
      @NonNull AppCompatTextView yearlySubtitle2, @NonNull AppCompatTextView yearlyTitle) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cancelOptionLabel = cancelOptionLabel;
    this.containerDaily = containerDaily;
    this.containerMonthly = containerMonthly;
    this.containerPremiumCoupon = containerPremiumCoupon;
    this.containerPremiumPurchase = containerPremiumPurchase;
    this.containerYearly = containerYearly;
    this.couponImg = couponImg;
    this.couponInput = couponInput;
    this.dailyImg = dailyImg;
    this.dailyImgCheck = dailyImgCheck;
    this.dailySubtitle2 = dailySubtitle2;
    this.dailyTitle = dailyTitle;
    this.firstOptionBtn = firstOptionBtn;
    this.manageSubscriptionInfoText = manageSubscriptionInfoText;
    this.monthlyFeatured = monthlyFeatured;
    this.monthlyImg = monthlyImg;
    this.monthlyImgCheck = monthlyImgCheck;
    this.monthlySubtitle2 = monthlySubtitle2;
    this.monthlyTitle = monthlyTitle;
    this.premiumSubtitle = premiumSubtitle;
    this.premiumTitle = premiumTitle;
    this.redeemActivation = redeemActivation;
    this.renew = renew;
    this.renewTitle = renewTitle;
    this.secondaryOptionLabel = secondaryOptionLabel;
    this.yearlyFeatured = yearlyFeatured;
    this.yearlyImg = yearlyImg;
    this.yearlyImgCheck = yearlyImgCheck;
    this.yearlySubtitle2 = yearlySubtitle2;
    this.yearlyTitle = yearlyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params from the XML are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so parent only supplies layout params. Attaching is done
    // separately below so that root stays the inflated layout itself; with true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from activity_premium. The lookup order only decides which
   * id is reported when several views are missing.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.bottom_separator;
      // Searches the children of rootView. The generic result is cast to the local's type on
      // assignment, so a view of the wrong class throws ClassCastException here instead of
      // breaking out.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.cancel_option_label;
      AppCompatTextView cancelOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelOptionLabel == null) {
        break missingId;
      }

      id = R.id.container_daily;
      ConstraintLayout containerDaily = ViewBindings.findChildViewById(rootView, id);
      if (containerDaily == null) {
        break missingId;
      }

      id = R.id.container_monthly;
      ConstraintLayout containerMonthly = ViewBindings.findChildViewById(rootView, id);
      if (containerMonthly == null) {
        break missingId;
      }

      id = R.id.container_premium_coupon;
      ConstraintLayout containerPremiumCoupon = ViewBindings.findChildViewById(rootView, id);
      if (containerPremiumCoupon == null) {
        break missingId;
      }

      id = R.id.container_premium_purchase;
      LinearLayout containerPremiumPurchase = ViewBindings.findChildViewById(rootView, id);
      if (containerPremiumPurchase == null) {
        break missingId;
      }

      id = R.id.container_yearly;
      ConstraintLayout containerYearly = ViewBindings.findChildViewById(rootView, id);
      if (containerYearly == null) {
        break missingId;
      }

      id = R.id.coupon_img;
      AppCompatImageView couponImg = ViewBindings.findChildViewById(rootView, id);
      if (couponImg == null) {
        break missingId;
      }

      id = R.id.coupon_input;
      NorrorexInputText couponInput = ViewBindings.findChildViewById(rootView, id);
      if (couponInput == null) {
        break missingId;
      }

      id = R.id.daily_img;
      AppCompatImageView dailyImg = ViewBindings.findChildViewById(rootView, id);
      if (dailyImg == null) {
        break missingId;
      }

      id = R.id.daily_img_check;
      AppCompatImageView dailyImgCheck = ViewBindings.findChildViewById(rootView, id);
      if (dailyImgCheck == null) {
        break missingId;
      }

      id = R.id.daily_subtitle_2;
      AppCompatTextView dailySubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (dailySubtitle2 == null) {
        break missingId;
      }

      id = R.id.daily_title;
      AppCompatTextView dailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyTitle == null) {
        break missingId;
      }

      id = R.id.first_option_btn;
      MaterialButton firstOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionBtn == null) {
        break missingId;
      }

      id = R.id.manage_subscription_info_text;
      AppCompatTextView manageSubscriptionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionInfoText == null) {
        break missingId;
      }

      id = R.id.monthly_featured;
      AppCompatTextView monthlyFeatured = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFeatured == null) {
        break missingId;
      }

      id = R.id.monthly_img;
      AppCompatImageView monthlyImg = ViewBindings.findChildViewById(rootView, id);
      if (monthlyImg == null) {
        break missingId;
      }

      id = R.id.monthly_img_check;
      AppCompatImageView monthlyImgCheck = ViewBindings.findChildViewById(rootView, id);
      if (monthlyImgCheck == null) {
        break missingId;
      }

      id = R.id.monthly_subtitle_2;
      AppCompatTextView monthlySubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubtitle2 == null) {
        break missingId;
      }

      id = R.id.monthly_title;
      AppCompatTextView monthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTitle == null) {
        break missingId;
      }

      id = R.id.premium_subtitle;
      AppCompatTextView premiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_title;
      AppCompatTextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.redeem_activation;
      ConstraintLayout redeemActivation = ViewBindings.findChildViewById(rootView, id);
      if (redeemActivation == null) {
        break missingId;
      }

      id = R.id.renew;
      ConstraintLayout renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.renew_title;
      AppCompatTextView renewTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewTitle == null) {
        break missingId;
      }

      id = R.id.secondary_option_label;
      AppCompatTextView secondaryOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryOptionLabel == null) {
        break missingId;
      }

      id = R.id.yearly_featured;
      AppCompatTextView yearlyFeatured = ViewBindings.findChildViewById(rootView, id);
      if (yearlyFeatured == null) {
        break missingId;
      }

      id = R.id.yearly_img;
      AppCompatImageView yearlyImg = ViewBindings.findChildViewById(rootView, id);
      if (yearlyImg == null) {
        break missingId;
      }

      id = R.id.yearly_img_check;
      AppCompatImageView yearlyImgCheck = ViewBindings.findChildViewById(rootView, id);
      if (yearlyImgCheck == null) {
        break missingId;
      }

      id = R.id.yearly_subtitle_2;
      AppCompatTextView yearlySubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubtitle2 == null) {
        break missingId;
      }

      id = R.id.yearly_title;
      AppCompatTextView yearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast also requires the root itself to be a
      // ConstraintLayout.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, bottomSeparator,
          cancelOptionLabel, containerDaily, containerMonthly, containerPremiumCoupon,
          containerPremiumPurchase, containerYearly, couponImg, couponInput, dailyImg,
          dailyImgCheck, dailySubtitle2, dailyTitle, firstOptionBtn, manageSubscriptionInfoText,
          monthlyFeatured, monthlyImg, monthlyImgCheck, monthlySubtitle2, monthlyTitle,
          premiumSubtitle, premiumTitle, redeemActivation, renew, renewTitle, secondaryOptionLabel,
          yearlyFeatured, yearlyImg, yearlyImgCheck, yearlySubtitle2, yearlyTitle);
    }
    // Turns the numeric id into its resource name for the message. For example, if
    // bottom_separator through coupon_img are present but coupon_input is absent, the message ends
    // in id/coupon_input and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so the failure surfaces at bind time rather than as a null
    // field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

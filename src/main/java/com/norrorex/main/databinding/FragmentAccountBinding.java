/*
 * Gives typed, non-null access to the views of the fragment_account layout, whose root is a
 * ScrollView. Callers either use an inflate overload, which inflates the layout and hands its root
 * to bind, or call bind directly on a view tree that already exists. bind looks up each required
 * child by ID in a fixed order and wraps the two included empty-state views in their own binding
 * objects. Only after all of that does it call the private constructor, so an instance exists only
 * when every lookup succeeded. The first lookup that fails ends bind with a NullPointerException
 * naming that ID.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/**
 * Every public field is final and set once by the constructor, and bind passes it only non-null
 * lookups, so no field is null for the life of the object.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given root to ScrollView, so a root of any other class
   * fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountBusinessPlan;

  @NonNull
  public final View accountBusinessPlanShadow;

  @NonNull
  public final LinearLayout accountConfig;

  @NonNull
  public final LinearLayout accountContact;

  @NonNull
  public final ConstraintLayout accountCoupon;

  @NonNull
  public final AppCompatTextView accountCouponSubtitle;

  @NonNull
  public final AppCompatTextView accountCouponTitle;

  @NonNull
  public final AppCompatTextView accountEmail;

  /**
   * Not a raw view but a nested binding built over the view with ID account_empty_big, so that
   * view's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutProfileEmptyBigBinding accountEmptyBig;

  /**
   * Nested binding over the account_empty_small view, built the same way as accountEmptyBig.
   */
  @NonNull
  public final LayoutProfileEmptySmallBinding accountEmptySmall;

  @NonNull
  public final LinearLayout accountEpharmaCard;

  @NonNull
  public final AppCompatImageView accountEpharmaWarningIcon;

  @NonNull
  public final AppCompatTextView accountGenderAge;

  @NonNull
  public final ConstraintLayout accountHeader;

  @NonNull
  public final LinearLayout accountHeaderData;

  @NonNull
  public final AppCompatImageView accountImgPremium;

  @NonNull
  public final AppCompatImageView accountImgPremium2;

  @NonNull
  public final LinearLayout accountList;

  @NonNull
  public final View accountListFirstSeparator;

  @NonNull
  public final View accountListSecondSeparator;

  @NonNull
  public final AppCompatTextView accountLocation;

  @NonNull
  public final LinearLayout accountManageSubscription;

  @NonNull
  public final LinearLayout accountMedicalHistory;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final LinearLayout accountOmniCard;

  @NonNull
  public final AppCompatTextView accountPremium;

  @NonNull
  public final LinearLayout container;

  /**
   * Private, so bind is the only way to create an instance. It just stores references and does no
   * lookups or checks of its own.
   */
  private FragmentAccountBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountBusinessPlan, @NonNull View accountBusinessPlanShadow,
      @NonNull LinearLayout accountConfig, @NonNull LinearLayout accountContact,
      @NonNull ConstraintLayout accountCoupon, @NonNull AppCompatTextView accountCouponSubtitle,
      @NonNull AppCompatTextView accountCouponTitle, @NonNull AppCompatTextView accountEmail,
      @NonNull LayoutProfileEmptyBigBinding accountEmptyBig,
      @NonNull LayoutProfileEmptySmallBinding accountEmptySmall,
      @NonNull LinearLayout accountEpharmaCard,
      @NonNull AppCompatImageView accountEpharmaWarningIcon,
      @NonNull AppCompatTextView accountGenderAge, @NonNull ConstraintLayout accountHeader,
      @NonNull LinearLayout accountHeaderData, @NonNull AppCompatImageView accountImgPremium,
      @NonNull AppCompatImageView accountImgPremium2, @NonNull LinearLayout accountList,
      @NonNull View accountListFirstSeparator, @NonNull View accountListSecondSeparator,
      @NonNull AppCompatTextView accountLocation,
      @NonNull LinearLayout accountManageSubscription, @NonNull LinearLayout accountMedicalHistory,
      @NonNull TextView accountName, @NonNull LinearLayout accountOmniCard,
      @NonNull AppCompatTextView accountPremium, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.accountBusinessPlan = accountBusinessPlan;
    this.accountBusinessPlanShadow = accountBusinessPlanShadow;
    this.accountConfig = accountConfig;
    this.accountContact = accountContact;
    this.accountCoupon = accountCoupon;
    this.accountCouponSubtitle = accountCouponSubtitle;
    this.accountCouponTitle = accountCouponTitle;
    this.accountEmail = accountEmail;
    this.accountEmptyBig = accountEmptyBig;
    this.accountEmptySmall = accountEmptySmall;
    this.accountEpharmaCard = accountEpharmaCard;
    this.accountEpharmaWarningIcon = accountEpharmaWarningIcon;
    this.accountGenderAge = accountGenderAge;
    this.accountHeader = accountHeader;
    this.accountHeaderData = accountHeaderData;
    this.accountImgPremium = accountImgPremium;
    this.accountImgPremium2 = accountImgPremium2;
    this.accountList = accountList;
    this.accountListFirstSeparator = accountListFirstSeparator;
    this.accountListSecondSeparator = accountListSecondSeparator;
    this.accountLocation = accountLocation;
    this.accountManageSubscription = accountManageSubscription;
    this.accountMedicalHistory = accountMedicalHistory;
    this.accountName = accountName;
    this.accountOmniCard = accountOmniCard;
    this.accountPremium = accountPremium;
    this.container = container;
  }

  /**
   * Returns the same ScrollView on every call, the one passed to bind. All bound fields were found
   * among its descendants.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. Without a parent, LayoutInflater
   * cannot build layout params for the root, so the root's layout_* attributes from the XML are
   * dropped and the caller must supply params when adding it.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params. Attaching is
    // done by hand below, which keeps the returned view the layout's own ScrollView rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ScrollView and whose descendants carry all 27 IDs looked
   * up below.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // while id still holds the failing ID. Only a full pass reaches the return.
    missingId: {
      id = R.id.account_business_plan;
      // findChildViewById searches only the descendants of rootView and takes its return type from
      // this local. A view with this ID but of another class makes the assignment throw
      // ClassCastException rather than being reported as missing.
      LinearLayout accountBusinessPlan = ViewBindings.findChildViewById(rootView, id);
      if (accountBusinessPlan == null) {
        break missingId;
      }

      id = R.id.account_business_plan_shadow;
      View accountBusinessPlanShadow = ViewBindings.findChildViewById(rootView, id);
      if (accountBusinessPlanShadow == null) {
        break missingId;
      }

      id = R.id.account_config;
      LinearLayout accountConfig = ViewBindings.findChildViewById(rootView, id);
      if (accountConfig == null) {
        break missingId;
      }

      id = R.id.account_contact;
      LinearLayout accountContact = ViewBindings.findChildViewById(rootView, id);
      if (accountContact == null) {
        break missingId;
      }

      id = R.id.account_coupon;
      ConstraintLayout accountCoupon = ViewBindings.findChildViewById(rootView, id);
      if (accountCoupon == null) {
        break missingId;
      }

      id = R.id.account_coupon_subtitle;
      AppCompatTextView accountCouponSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCouponSubtitle == null) {
        break missingId;
      }

      id = R.id.account_coupon_title;
      AppCompatTextView accountCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCouponTitle == null) {
        break missingId;
      }

      id = R.id.account_email;
      AppCompatTextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_empty_big;
      // Looked up as a plain View, then wrapped by LayoutProfileEmptyBigBinding.bind. The field
      // stores that nested binding, not the raw view.
      View accountEmptyBig = ViewBindings.findChildViewById(rootView, id);
      if (accountEmptyBig == null) {
        break missingId;
      }
      LayoutProfileEmptyBigBinding binding_accountEmptyBig = LayoutProfileEmptyBigBinding.bind(accountEmptyBig);

      id = R.id.account_empty_small;
      // Handled like account_empty_big, but wrapped by LayoutProfileEmptySmallBinding.bind.
      View accountEmptySmall = ViewBindings.findChildViewById(rootView, id);
      if (accountEmptySmall == null) {
        break missingId;
      }
      LayoutProfileEmptySmallBinding binding_accountEmptySmall = LayoutProfileEmptySmallBinding.bind(accountEmptySmall);

      id = R.id.account_epharma_card;
      LinearLayout accountEpharmaCard = ViewBindings.findChildViewById(rootView, id);
      if (accountEpharmaCard == null) {
        break missingId;
      }

      id = R.id.account_epharma_warning_icon;
      AppCompatImageView accountEpharmaWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountEpharmaWarningIcon == null) {
        break missingId;
      }

      id = R.id.account_gender_age;
      AppCompatTextView accountGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (accountGenderAge == null) {
        break missingId;
      }

      id = R.id.account_header;
      ConstraintLayout accountHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.account_header_data;
      LinearLayout accountHeaderData = ViewBindings.findChildViewById(rootView, id);
      if (accountHeaderData == null) {
        break missingId;
      }

      id = R.id.account_img_premium;
      AppCompatImageView accountImgPremium = ViewBindings.findChildViewById(rootView, id);
      if (accountImgPremium == null) {
        break missingId;
      }

      id = R.id.account_img_premium_2;
      AppCompatImageView accountImgPremium2 = ViewBindings.findChildViewById(rootView, id);
      if (accountImgPremium2 == null) {
        break missingId;
      }

      id = R.id.account_list;
      LinearLayout accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.account_list_first_separator;
      View accountListFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountListFirstSeparator == null) {
        break missingId;
      }

      id = R.id.account_list_second_separator;
      View accountListSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountListSecondSeparator == null) {
        break missingId;
      }

      id = R.id.account_location;
      AppCompatTextView accountLocation = ViewBindings.findChildViewById(rootView, id);
      if (accountLocation == null) {
        break missingId;
      }

      id = R.id.account_manageSubscription;
      LinearLayout accountManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (accountManageSubscription == null) {
        break missingId;
      }

      id = R.id.account_medical_history;
      LinearLayout accountMedicalHistory = ViewBindings.findChildViewById(rootView, id);
      if (accountMedicalHistory == null) {
        break missingId;
      }

      // Declared as TextView while its neighbours are AppCompatTextView. The local's type only
      // sets the cast, so the view with this ID must be a TextView or a subclass of it.
      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_omni_card;
      LinearLayout accountOmniCard = ViewBindings.findChildViewById(rootView, id);
      if (accountOmniCard == null) {
        break missingId;
      }

      id = R.id.account_premium;
      AppCompatTextView accountPremium = ViewBindings.findChildViewById(rootView, id);
      if (accountPremium == null) {
        break missingId;
      }

      // Last lookup. Lookups run top to bottom, so when several IDs are absent the exception names
      // the earliest; with both account_config and container missing, it reports account_config.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the root
      // is not a ScrollView, and no instance is made. Constructor arguments are positional and
      // must keep this order.
      return new FragmentAccountBinding((ScrollView) rootView, accountBusinessPlan,
          accountBusinessPlanShadow, accountConfig, accountContact, accountCoupon,
          accountCouponSubtitle, accountCouponTitle, accountEmail, binding_accountEmptyBig,
          binding_accountEmptySmall, accountEpharmaCard, accountEpharmaWarningIcon,
          accountGenderAge, accountHeader, accountHeaderData, accountImgPremium, accountImgPremium2,
          accountList, accountListFirstSeparator, accountListSecondSeparator, accountLocation,
          accountManageSubscription, accountMedicalHistory, accountName, accountOmniCard,
          accountPremium, container);
    }
    // id still holds the failing lookup's ID. getResourceName turns it into the full
    // package:type/entry form, such as one ending in id/account_email, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle a layout that lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

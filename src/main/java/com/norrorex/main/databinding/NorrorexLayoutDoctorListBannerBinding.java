/*
 * Binds the norrorex_layout_doctor_list_banner layout: a ConstraintLayout root with counter, title
 * and subtitle text views and two image views. The inflate overloads create the view tree and pass
 * it to bind, which fetches each child by id in a fixed order and stops at the first one missing,
 * naming that id's resource in the exception. The root is exposed twice, through getRoot and as
 * doctorListBanner.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class NorrorexLayoutDoctorListBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching for a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout doctorListBanner;

  @NonNull
  public final AppCompatTextView doctorListBannerCounter;

  @NonNull
  public final ImageView doctorListBannerIcon;

  @NonNull
  public final ImageView doctorListBannerNavIcon;

  @NonNull
  public final AppCompatTextView doctorListBannerSubtitle;

  @NonNull
  public final AppCompatTextView doctorListBannerTitle;

  private NorrorexLayoutDoctorListBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout doctorListBanner,
      @NonNull AppCompatTextView doctorListBannerCounter, @NonNull ImageView doctorListBannerIcon,
      @NonNull ImageView doctorListBannerNavIcon,
      @NonNull AppCompatTextView doctorListBannerSubtitle,
      @NonNull AppCompatTextView doctorListBannerTitle) {
    this.rootView = rootView;
    this.doctorListBanner = doctorListBanner;
    this.doctorListBannerCounter = doctorListBannerCounter;
    this.doctorListBannerIcon = doctorListBannerIcon;
    this.doctorListBannerNavIcon = doctorListBannerNavIcon;
    this.doctorListBannerSubtitle = doctorListBannerSubtitle;
    this.doctorListBannerTitle = doctorListBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorrorexLayoutDoctorListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root tag are not turned into layout
    // params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorrorexLayoutDoctorListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; the view is added
    // afterwards only when attachToParent is true, and true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.norrorex_layout_doctor_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorrorexLayoutDoctorListBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that isn't a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout doctorListBanner = (ConstraintLayout) rootView;

      // Lookups run counter, icon, nav icon, subtitle, title; if both counter and title were
      // missing, only the counter's id would appear in the error, since the first failure breaks
      // out of the block.
      id = R.id.doctor_list_banner_counter;
      AppCompatTextView doctorListBannerCounter = ViewBindings.findChildViewById(rootView, id);
      if (doctorListBannerCounter == null) {
        break missingId;
      }

      id = R.id.doctor_list_banner_icon;
      ImageView doctorListBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (doctorListBannerIcon == null) {
        break missingId;
      }

      id = R.id.doctor_list_banner_nav_icon;
      ImageView doctorListBannerNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (doctorListBannerNavIcon == null) {
        break missingId;
      }

      id = R.id.doctor_list_banner_subtitle;
      AppCompatTextView doctorListBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorListBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.doctor_list_banner_title;
      AppCompatTextView doctorListBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorListBannerTitle == null) {
        break missingId;
      }

      return new NorrorexLayoutDoctorListBannerBinding((ConstraintLayout) rootView, doctorListBanner,
          doctorListBannerCounter, doctorListBannerIcon, doctorListBannerNavIcon,
          doctorListBannerSubtitle, doctorListBannerTitle);
    }
    // getResourceName turns the int id back into its full resource name, so a failed title lookup
    // reports the doctor_list_banner_title entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

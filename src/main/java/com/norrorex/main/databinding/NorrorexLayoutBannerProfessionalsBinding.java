/*
 * Binds norrorex_layout_banner_professionals, a FrameLayout root holding a content frame, an
 * included banner layout and a SwipeRefreshLayout. inflate builds the tree and passes its root to
 * bind. bind finds each child in turn, and for the included layout it delegates to that layout's
 * own binding class, so the result holds a nested binding rather than a bare view.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/**
 * Holds the views of norrorex_layout_banner_professionals. doctorListBannerContainer is a nested
 * binding for an included layout, not a plain view.
 */
public final class NorrorexLayoutBannerProfessionalsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found below the root; it is a different object from the root FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final NorrorexLayoutDoctorListBannerBinding doctorListBannerContainer;

  /**
   * The SwipeRefreshLayout below the root, searched last in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private NorrorexLayoutBannerProfessionalsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content,
      @NonNull NorrorexLayoutDoctorListBannerBinding doctorListBannerContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.doctorListBannerContainer = doctorListBannerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorrorexLayoutBannerProfessionalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorrorexLayoutBannerProfessionalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only lends layout params. attachToParent
    // true requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.norrorex_layout_banner_professionals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorrorexLayoutBannerProfessionalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break names the first missing view. If content is
      // absent, id is R.id.content and nothing else is searched.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.doctor_list_banner_container;
      View doctorListBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (doctorListBannerContainer == null) {
        break missingId;
      }
      // The included layout's root is found above and then handed to that layout's own bind. Any
      // exception from that call propagates out of this method before swipe_refresh_layout is
      // checked.
      NorrorexLayoutDoctorListBannerBinding binddoctorListBannerContainer = NorrorexLayoutDoctorListBannerBinding.bind(doctorListBannerContainer);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException.
      return new NorrorexLayoutBannerProfessionalsBinding((FrameLayout) rootView, content,
          binddoctorListBannerContainer, swipeRefreshLayout);
    }
    // Reached only through a break from one of the lookups in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

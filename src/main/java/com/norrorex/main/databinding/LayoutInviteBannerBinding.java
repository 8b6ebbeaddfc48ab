/*
 * Binds the invite banner layout. inflate builds the tree from its resource, and bind finds the
 * invote_banner_button view by ID, returning it with the root in a binding or throwing with that
 * ID's name when it is absent.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/** Implementation for [ViewBinding] of `layout_invite_banner.xml`. */
public final class LayoutInviteBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout invoteBannerButton;

  private LayoutInviteBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout invoteBannerButton) {
    this.rootView = rootView;
    this.invoteBannerButton = invoteBannerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so a non-null parent only provides layout params. addView
    // below attaches on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // There is a single lookup, so every missing-view error here names invote_banner_button.
    missingId: {
      id = R.id.invote_banner_button;
      LinearLayout invoteBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (invoteBannerButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutInviteBannerBinding((LinearLayout) rootView, invoteBannerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

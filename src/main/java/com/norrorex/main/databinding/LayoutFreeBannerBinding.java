/*
 * Binds the free banner layout. inflate builds the tree from its resource, and bind finds the
 * single banner text view by ID, returning a binding that holds it with the root, or throwing with
 * the ID's name when the view is absent.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/** Implementation for [ViewBinding] of `layout_free_banner.xml`. */
public final class LayoutFreeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView freeBannerText;

  private LayoutFreeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freeBannerText) {
    this.rootView = rootView;
    this.freeBannerText = freeBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so a non-null parent only lends layout params. addView below
    // attaches when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_free_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // With only one lookup, any error from this method names free_banner_text.
    missingId: {
      id = R.id.free_banner_text;
      TextView freeBannerText = ViewBindings.findChildViewById(rootView, id);
      if (freeBannerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutFreeBannerBinding((LinearLayout) rootView, freeBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

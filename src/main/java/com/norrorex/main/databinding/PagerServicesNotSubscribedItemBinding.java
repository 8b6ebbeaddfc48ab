/*
 * Binds the pager_services_not_subscribed_item layout, a FrameLayout root holding one ImageView.
 * The inflate overloads build the tree without attaching, optionally add it to parent, then call
 * bind, which resolves the image view by id and throws with the id's resource name if it is
 * missing, so a returned binding always holds both views.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class PagerServicesNotSubscribedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView serviceNotSubscribedImageView;

  private PagerServicesNotSubscribedItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView serviceNotSubscribedImageView) {
    this.rootView = rootView;
    this.serviceNotSubscribedImageView = serviceNotSubscribedImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerServicesNotSubscribedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerServicesNotSubscribedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it, while
    // the actual addView is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_services_not_subscribed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerServicesNotSubscribedItemBinding bind(@NonNull View rootView) {
    // The id is recorded first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.service_not_subscribed_image_view;
      ImageView serviceNotSubscribedImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotSubscribedImageView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root cast still requires the layout's top view
      // to be a FrameLayout.
      return new PagerServicesNotSubscribedItemBinding((FrameLayout) rootView,
          serviceNotSubscribedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

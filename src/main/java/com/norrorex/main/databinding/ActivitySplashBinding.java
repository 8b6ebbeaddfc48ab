/*
 * Binds the splash screen's FrameLayout root to a background image and three text views, kw1, kw2
 * and version. inflate builds the tree and passes its root to bind, which fetches the four
 * children by id in that order. The binding is built only when every one was found; otherwise bind
 * throws a NullPointerException carrying the missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView kw1;

  @NonNull
  public final TextView kw2;

  @NonNull
  public final TextView version;

  /**
   * Reached only from bind, after all four children were found.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull TextView kw1, @NonNull TextView kw2, @NonNull TextView version) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.kw1 = kw1;
    this.kw2 = kw2;
    this.version = version;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attachment happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If kw2 is absent, background_image and kw1 resolve, the third lookup returns null, and the
   * message names kw2's id without checking version.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.kw1;
      TextView kw1 = ViewBindings.findChildViewById(rootView, id);
      if (kw1 == null) {
        break missingId;
      }

      id = R.id.kw2;
      TextView kw2 = ViewBindings.findChildViewById(rootView, id);
      if (kw2 == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type fails only after all four
      // lookups succeed.
      return new ActivitySplashBinding((FrameLayout) rootView, backgroundImage, kw1, kw2, version);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the blog_fragment layout, whose root is the only view it exposes. bind casts the root to
 * FrameLayout and stores it both as rootView and as blogFragment, so the two fields refer to the
 * same object and no child ids are looked up.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norrorex.main.R;

public final class BlogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blogFragment;

  private BlogFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blogFragment) {
    this.rootView = rootView;
    this.blogFragment = blogFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent; attaching by hand
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.blog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogFragmentBinding bind(@NonNull View rootView) {
    // Explicit null check, since no id lookup runs here that would otherwise fail; a root that is
    // not a FrameLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout blogFragment = (FrameLayout) rootView;

    return new BlogFragmentBinding((FrameLayout) rootView, blogFragment);
  }
}

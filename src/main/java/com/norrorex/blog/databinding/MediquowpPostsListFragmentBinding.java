/*
 * Gives typed access to the posts list screen layout: a RecyclerView and a background image inside
 * a CoordinatorLayout root. Both inflate overloads inflate the layout and pass its root to bind.
 * bind returns a binding only when both views are found; otherwise it throws, naming the one that
 * is missing.
 */
package com.norrorex.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.blog.R;

public final class MediquowpPostsListFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView postsList;

  @NonNull
  public final ImageView postsListBackground;

  private MediquowpPostsListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView postsList, @NonNull ImageView postsListBackground) {
    this.rootView = rootView;
    this.postsList = postsList;
    this.postsListBackground = postsListBackground;
  }

  /**
   * The root is exposed as CoordinatorLayout, the type that bind casts it to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediquowpPostsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied until a caller places the
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediquowpPostsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives LayoutParams suited to that parent while
    // the root itself is returned. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.mediquowp_posts_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediquowpPostsListFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // posts_list is checked before posts_list_background, so if both are missing only posts_list
    // is reported.
    missingId: {
      id = R.id.posts_list;
      RecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
      if (postsList == null) {
        break missingId;
      }

      id = R.id.posts_list_background;
      ImageView postsListBackground = ViewBindings.findChildViewById(rootView, id);
      if (postsListBackground == null) {
        break missingId;
      }

      // Requires the layout's root element to be a CoordinatorLayout; otherwise ClassCastException
      // is thrown.
      return new MediquowpPostsListFragmentBinding((CoordinatorLayout) rootView, postsList,
          postsListBackground);
    }
    // The numeric id is turned into its resource name so the exception identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

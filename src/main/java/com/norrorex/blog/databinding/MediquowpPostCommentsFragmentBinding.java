/*
 * Exposes the five views of the post comments screen layout: two counters with an icon, a
 * separator, and the RecyclerView that holds the comment rows. Both inflate overloads inflate that
 * layout and pass its root to bind. bind resolves each id in turn and either returns a binding
 * with all five views or throws, naming the first missing id. The RecyclerView is only exposed
 * here; setting its adapter and layout manager is left to the caller.
 */
package com.norrorex.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.blog.R;

public final class MediquowpPostCommentsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentsCounter;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final View commentsSeparator;

  @NonNull
  public final TextView likesCounter;

  @NonNull
  public final ImageView likesCounterIcon;

  /**
   * Only bind calls this, after checking each of the five views for null.
   */
  private MediquowpPostCommentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentsCounter, @NonNull RecyclerView commentsList,
      @NonNull View commentsSeparator, @NonNull TextView likesCounter,
      @NonNull ImageView likesCounterIcon) {
    this.rootView = rootView;
    this.commentsCounter = commentsCounter;
    this.commentsList = commentsList;
    this.commentsSeparator = commentsSeparator;
    this.likesCounter = likesCounter;
    this.likesCounterIcon = likesCounterIcon;
  }

  /**
   * Returns the root cast to ConstraintLayout in bind, so callers can use ConstraintLayout methods
   * on it without a cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediquowpPostCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into LayoutParams at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediquowpPostCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that LayoutParams can be built; attaching is done separately, so
    // the inflated root, not the parent, is what reaches bind. A null parent combined with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.mediquowp_post_comments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediquowpPostCommentsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // id tracks the lookup in progress. If comments_list is absent, for example, the break happens
    // at the second check and the message names comments_list, even though later views were never
    // looked up.
    missingId: {
      id = R.id.comments_counter;
      TextView commentsCounter = ViewBindings.findChildViewById(rootView, id);
      if (commentsCounter == null) {
        break missingId;
      }

      id = R.id.comments_list;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.comments_separator;
      View commentsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (commentsSeparator == null) {
        break missingId;
      }

      id = R.id.likes_counter;
      TextView likesCounter = ViewBindings.findChildViewById(rootView, id);
      if (likesCounter == null) {
        break missingId;
      }

      id = R.id.likes_counter_icon;
      ImageView likesCounterIcon = ViewBindings.findChildViewById(rootView, id);
      if (likesCounterIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root in the layout; a different root type throws
      // ClassCastException.
      return new MediquowpPostCommentsFragmentBinding((ConstraintLayout) rootView, commentsCounter,
          commentsList, commentsSeparator, likesCounter, likesCounterIcon);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

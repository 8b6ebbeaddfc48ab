/*
 * Gives typed access to the views of the comment row layout. It looks up the same nine view ids,
 * in the same order, as the answer comment row binding, but inflates a different layout resource.
 * Both inflate overloads inflate that layout and then hand the root to bind. bind either returns a
 * binding whose fields are all non-null or throws, naming the first id that was missing.
 */
package com.norrorex.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.blog.R;

public final class MediquowpCommentRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerLabel;

  @NonNull
  public final TextView comment;

  @NonNull
  public final View commentBg;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ImageButton likeButton;

  @NonNull
  public final TextView likesCounter;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userInitial;

  @NonNull
  public final TextView userName;

  /**
   * Reachable only through bind, so every field is known to be non-null once an instance exists.
   */
  private MediquowpCommentRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerLabel, @NonNull TextView comment, @NonNull View commentBg,
      @NonNull TextView commentTime, @NonNull ImageButton likeButton,
      @NonNull TextView likesCounter, @NonNull ImageView userAvatar, @NonNull TextView userInitial,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.answerLabel = answerLabel;
    this.comment = comment;
    this.commentBg = commentBg;
    this.commentTime = commentTime;
    this.likeButton = likeButton;
    this.likesCounter = likesCounter;
    this.userAvatar = userAvatar;
    this.userInitial = userInitial;
    this.userName = userName;
  }

  /**
   * The return type is narrowed to ConstraintLayout, which matches the cast applied to the root in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediquowpCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived LayoutParams until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediquowpCommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed to the inflater as false, so the inflated row is what comes back.
    // Adding the row by hand afterwards gives the same attached result, while this method still
    // returns the row's binding rather than the parent. parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.mediquowp_comment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediquowpCommentRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // The lookups run in declaration order. The first one to return null stops the chain, so only
    // that view's id is reported, even if later views are missing too.
    missingId: {
      id = R.id.answer_label;
      TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerLabel == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_bg;
      View commentBg = ViewBindings.findChildViewById(rootView, id);
      if (commentBg == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likes_counter;
      TextView likesCounter = ViewBindings.findChildViewById(rootView, id);
      if (likesCounter == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_initial;
      TextView userInitial = ViewBindings.findChildViewById(rootView, id);
      if (userInitial == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new MediquowpCommentRowBinding((ConstraintLayout) rootView, answerLabel, comment,
          commentBg, commentTime, likeButton, likesCounter, userAvatar, userInitial, userName);
    }
    // The message names the last id assigned before the break, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

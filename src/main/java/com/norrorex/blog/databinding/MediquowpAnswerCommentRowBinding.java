/*
 * Binds the views of the answer comment row layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up nine
 * child views by id in a fixed order. It builds the binding only when all nine are found;
 * otherwise it throws, naming the first id it could not find. The finished object keeps each view
 * in a final field and never reassigns it.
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

public final class MediquowpAnswerCommentRowBinding implements ViewBinding {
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
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private MediquowpAnswerCommentRowBinding(@NonNull ConstraintLayout rootView,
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
   * Narrows the View return type of ViewBinding to ConstraintLayout; the value is the same root
   * object that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediquowpAnswerCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, so the layout_* attributes
    // on the root element take effect only once a caller adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediquowpAnswerCommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent turn the root's layout
    // attributes into LayoutParams while the inflater still returns the row itself rather than the
    // parent. A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.mediquowp_answer_comment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediquowpAnswerCommentRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // id is written before each lookup, so at any break it still holds the id that was not found.
    // For example, if answer_label is found but comment is not, control leaves at the second check
    // with id equal to R.id.comment.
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

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all nine lookups have passed.
      return new MediquowpAnswerCommentRowBinding((ConstraintLayout) rootView, answerLabel, comment,
          commentBg, commentTime, likeButton, likesCounter, userAvatar, userInitial, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

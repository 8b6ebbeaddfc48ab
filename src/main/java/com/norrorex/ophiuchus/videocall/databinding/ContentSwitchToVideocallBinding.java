/*
 * Binds the views of the content_switch_to_videocall layout to typed, final fields, so callers
 * don't look them up themselves. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind is the
 * only place an instance is built: it looks up ten required child views by ID and throws, naming
 * the first one absent, if any is missing.
 */
package com.norrorex.ophiuchus.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.ophiuchus.videocall.R;

/**
 * View binding for the content_switch_to_videocall layout.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ContentSwitchToVideocallBinding implements ViewBinding {
  /**
   * The inflated root after bind casts it to ConstraintLayout; getRoot returns it, and every other
   * field is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAcceptAction;

  @NonNull
  public final MaterialButton btnRejectAction;

  /**
   * Guidelines only position other views, yet bind requires them like any other child, so removing
   * one from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView icVideocall;

  @NonNull
  public final CardView publisherContainer;

  @NonNull
  public final AppCompatImageView subscriberAvatar;

  @NonNull
  public final AppCompatTextView switchToVideocallMessage;

  @NonNull
  public final TextView textAcceptAction;

  @NonNull
  public final TextView textRejectAction;

  /**
   * Private, so each instance comes from bind with every field already checked non-null; the final
   * fields never change afterwards.
   */
  private ContentSwitchToVideocallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAcceptAction, @NonNull MaterialButton btnRejectAction,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView icVideocall, @NonNull CardView publisherContainer,
      @NonNull AppCompatImageView subscriberAvatar,
      @NonNull AppCompatTextView switchToVideocallMessage, @NonNull TextView textAcceptAction,
      @NonNull TextView textRejectAction) {
    this.rootView = rootView;
    this.btnAcceptAction = btnAcceptAction;
    this.btnRejectAction = btnRejectAction;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icVideocall = icVideocall;
    this.publisherContainer = publisherContainer;
    this.subscriberAvatar = subscriberAvatar;
    this.switchToVideocallMessage = switchToVideocallMessage;
    this.textAcceptAction = textAcceptAction;
    this.textRejectAction = textRejectAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root is detached, and the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ContentSwitchToVideocallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSwitchToVideocallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, only supplies layout parameters and
    // inflate returns the layout's own root for bind. If attachToParent is true and parent is
    // null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_switch_to_videocall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSwitchToVideocallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set just before each lookup, so after any break it
    // still holds the ID that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first null. For example, if
    // btn_accept_action exists but btn_reject_action does not, the break leaves id equal to
    // R.id.btn_reject_action, and no later ID is checked.
    missingId: {
      id = R.id.btn_accept_action;
      MaterialButton btnAcceptAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAction == null) {
        break missingId;
      }

      id = R.id.btn_reject_action;
      MaterialButton btnRejectAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectAction == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.ic_videocall;
      AppCompatImageView icVideocall = ViewBindings.findChildViewById(rootView, id);
      if (icVideocall == null) {
        break missingId;
      }

      id = R.id.publisher_container;
      CardView publisherContainer = ViewBindings.findChildViewById(rootView, id);
      if (publisherContainer == null) {
        break missingId;
      }

      id = R.id.subscriber_avatar;
      AppCompatImageView subscriberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (subscriberAvatar == null) {
        break missingId;
      }

      id = R.id.switch_to_videocall_message;
      AppCompatTextView switchToVideocallMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchToVideocallMessage == null) {
        break missingId;
      }

      id = R.id.text_accept_action;
      TextView textAcceptAction = ViewBindings.findChildViewById(rootView, id);
      if (textAcceptAction == null) {
        break missingId;
      }

      id = R.id.text_reject_action;
      TextView textRejectAction = ViewBindings.findChildViewById(rootView, id);
      if (textRejectAction == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // passed view is not a ConstraintLayout.
      return new ContentSwitchToVideocallBinding((ConstraintLayout) rootView, btnAcceptAction,
          btnRejectAction, guidelineLeft, guidelineRight, icVideocall, publisherContainer,
          subscriberAvatar, switchToVideocallMessage, textAcceptAction, textRejectAction);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // reported as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

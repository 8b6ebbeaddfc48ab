/*
 * Binds the call screen's layout, mediquovc_activity_call, to a single object holding typed
 * references to its buttons, texts, images, containers and included sub-layouts. Both inflate
 * methods create the view tree and pass its root to bind, and bind can also be called directly on
 * an existing root. bind looks up every required view under that root. Four of the lookups are
 * includes, which it hands to the nested binding classes' own bind methods. It either returns a
 * fully populated instance or throws a NullPointerException naming the first id it could not find.
 */
package com.norrorex.ophiuchus.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.ophiuchus.videocall.R;

/**
 * Instances come only from bind through the private constructor. bind null-checks every view
 * before constructing, and each nested binding comes from a bind that returns or throws. So no
 * public field of a returned instance is ever null.
 */
public final class MediquovcActivityCallBinding implements ViewBinding {
  /**
   * Comes from bind's rootView argument, cast to ConstraintLayout. A root of another type fails
   * with ClassCastException at that cast, before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFlipcameraAction;

  @NonNull
  public final MaterialButton btnHangupAction;

  @NonNull
  public final MaterialButton btnMicAction;

  @NonNull
  public final MaterialButton btnMicvideoAction;

  @NonNull
  public final MaterialButton btnPickupAction;

  @NonNull
  public final MaterialButton btnSendvideoAction;

  @NonNull
  public final MaterialButton btnSpeakerAction;

  @NonNull
  public final MaterialButton btnVideoAction;

  @NonNull
  public final TextView callState;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final AppCompatImageView contactAvatar;

  @NonNull
  public final AppCompatImageView contactIconBg;

  @NonNull
  public final TextView contactInitial;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNameVc;

  @NonNull
  public final ConstraintLayout contentCallActions;

  @NonNull
  public final ConstraintLayout contentCallContact;

  /**
   * This is a nested binding object, not a view. The included layout's views are reached through
   * its fields, and the include's own root view through its getRoot().
   */
  @NonNull
  public final ContentCreateFormBinding contentCreateForm;

  @NonNull
  public final ContentEvaluateCallBinding contentEvaluateCall;

  @NonNull
  public final ConstraintLayout contentVideocallActions;

  @NonNull
  public final AppCompatImageView publisherBlurred;

  @NonNull
  public final CardView publisherContainer;

  @NonNull
  public final AppCompatImageView subscriberBlurred;

  @NonNull
  public final FrameLayout subscriberContainer;

  @NonNull
  public final TextView textHangupAction;

  @NonNull
  public final TextView textPickupAction;

  /**
   * Its layout uses the ids icon and message, as toastSpeakerOn's does. Each nested bind searches
   * only under its own include root, so the two fields resolve to different views.
   */
  @NonNull
  public final ViewToastMicOffBinding toastMicOff;

  @NonNull
  public final ViewToastSpeakerOnBinding toastSpeakerOn;

  /**
   * The field follows the include id toast_subscriber_off, while its type follows the included
   * layout view_toast_off.
   */
  @NonNull
  public final ViewToastOffBinding toastSubscriberOff;

  @NonNull
  public final AppCompatImageView topGradient;

  /**
   * Parameters are positional, so bind's argument list must keep exactly this order. Swapping two
   * of the same type, such as two MaterialButtons, would still compile but wire the fields to the
   * wrong views.
   */
  private MediquovcActivityCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFlipcameraAction, @NonNull MaterialButton btnHangupAction,
      @NonNull MaterialButton btnMicAction, @NonNull MaterialButton btnMicvideoAction,
      @NonNull MaterialButton btnPickupAction, @NonNull MaterialButton btnSendvideoAction,
      @NonNull MaterialButton btnSpeakerAction, @NonNull MaterialButton btnVideoAction,
      @NonNull TextView callState, @NonNull Chronometer chronometer,
      @NonNull AppCompatImageView contactAvatar, @NonNull AppCompatImageView contactIconBg,
      @NonNull TextView contactInitial, @NonNull TextView contactName,
      @NonNull TextView contactNameVc, @NonNull ConstraintLayout contentCallActions,
      @NonNull ConstraintLayout contentCallContact, @NonNull ContentCreateFormBinding contentCreateForm,
      @NonNull ContentEvaluateCallBinding contentEvaluateCall,
      @NonNull ConstraintLayout contentVideocallActions,
      @NonNull AppCompatImageView publisherBlurred, @NonNull CardView publisherContainer,
      @NonNull AppCompatImageView subscriberBlurred, @NonNull FrameLayout subscriberContainer,
      @NonNull TextView textHangupAction, @NonNull TextView textPickupAction,
      @NonNull ViewToastMicOffBinding toastMicOff, @NonNull ViewToastSpeakerOnBinding toastSpeakerOn,
      @NonNull ViewToastOffBinding toastSubscriberOff, @NonNull AppCompatImageView topGradient) {
    this.rootView = rootView;
    this.btnFlipcameraAction = btnFlipcameraAction;
    this.btnHangupAction = btnHangupAction;
    this.btnMicAction = btnMicAction;
    this.btnMicvideoAction = btnMicvideoAction;
    this.btnPickupAction = btnPickupAction;
    this.btnSendvideoAction = btnSendvideoAction;
    this.btnSpeakerAction = btnSpeakerAction;
    this.btnVideoAction = btnVideoAction;
    this.callState = callState;
    this.chronometer = chronometer;
    this.contactAvatar = contactAvatar;
    this.contactIconBg = contactIconBg;
    this.contactInitial = contactInitial;
    this.contactName = contactName;
    this.contactNameVc = contactNameVc;
    this.contentCallActions = contentCallActions;
    this.contentCallContact = contentCallContact;
    this.contentCreateForm = contentCreateForm;
    this.contentEvaluateCall = contentEvaluateCall;
    this.contentVideocallActions = contentVideocallActions;
    this.publisherBlurred = publisherBlurred;
    this.publisherContainer = publisherContainer;
    this.subscriberBlurred = subscriberBlurred;
    this.subscriberContainer = subscriberContainer;
    this.textHangupAction = textHangupAction;
    this.textPickupAction = textPickupAction;
    this.toastMicOff = toastMicOff;
    this.toastSpeakerOn = toastSpeakerOn;
    this.toastSubscriberOff = toastSubscriberOff;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has nothing to resolve the layout root's layout_ attributes
   * against. Callers that need those should use the three-argument form.
   */
  @NonNull
  public static MediquovcActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the inflated root.
   */
  @NonNull
  public static MediquovcActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than the
    // parent. A non-null parent still supplies the layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.mediquovc_activity_call, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. If bind then throws for a missing view, the root
      // stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required view in the order the fields are declared and stops at the first miss.
   * Example: if both btn_mic_action, checked third, and chronometer, checked tenth, are absent,
   * the exception names btn_mic_action and chronometer is never looked up.
   */
  @NonNull
  public static MediquovcActivityCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup. After a break it therefore still holds the id that
    // failed, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.btn_flipcamera_action;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, hence the check after every lookup. Its generic result is cast to the variable's type,
      // so a view of the wrong class fails with ClassCastException instead.
      MaterialButton btnFlipcameraAction = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipcameraAction == null) {
        break missingId;
      }

      id = R.id.btn_hangup_action;
      MaterialButton btnHangupAction = ViewBindings.findChildViewById(rootView, id);
      if (btnHangupAction == null) {
        break missingId;
      }

      id = R.id.btn_mic_action;
      MaterialButton btnMicAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMicAction == null) {
        break missingId;
      }

      id = R.id.btn_micvideo_action;
      MaterialButton btnMicvideoAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMicvideoAction == null) {
        break missingId;
      }

      id = R.id.btn_pickup_action;
      MaterialButton btnPickupAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPickupAction == null) {
        break missingId;
      }

      id = R.id.btn_sendvideo_action;
      MaterialButton btnSendvideoAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSendvideoAction == null) {
        break missingId;
      }

      id = R.id.btn_speaker_action;
      MaterialButton btnSpeakerAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeakerAction == null) {
        break missingId;
      }

      id = R.id.btn_video_action;
      MaterialButton btnVideoAction = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoAction == null) {
        break missingId;
      }

      id = R.id.call_state;
      TextView callState = ViewBindings.findChildViewById(rootView, id);
      if (callState == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.contact_avatar;
      AppCompatImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contact_icon_bg;
      AppCompatImageView contactIconBg = ViewBindings.findChildViewById(rootView, id);
      if (contactIconBg == null) {
        break missingId;
      }

      id = R.id.contact_initial;
      TextView contactInitial = ViewBindings.findChildViewById(rootView, id);
      if (contactInitial == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_name_vc;
      TextView contactNameVc = ViewBindings.findChildViewById(rootView, id);
      if (contactNameVc == null) {
        break missingId;
      }

      id = R.id.content_call_actions;
      ConstraintLayout contentCallActions = ViewBindings.findChildViewById(rootView, id);
      if (contentCallActions == null) {
        break missingId;
      }

      id = R.id.content_call_contact;
      ConstraintLayout contentCallContact = ViewBindings.findChildViewById(rootView, id);
      if (contentCallContact == null) {
        break missingId;
      }

      id = R.id.content_create_form;
      // Included layouts are fetched as plain Views by their include id. Only after the null check
      // is the view passed to the nested bind that knows its contents.
      View contentCreateForm = ViewBindings.findChildViewById(rootView, id);
      if (contentCreateForm == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws with its own inner
      // id. A broken include therefore fails here, and the message names the inner view rather
      // than content_create_form.
      ContentCreateFormBinding binding_contentCreateForm = ContentCreateFormBinding.bind(contentCreateForm);

      id = R.id.content_evaluate_call;
      View contentEvaluateCall = ViewBindings.findChildViewById(rootView, id);
      if (contentEvaluateCall == null) {
        break missingId;
      }
      // If the include itself is absent, id is still content_evaluate_call when the block is left,
      // and the outer message names it.
      ContentEvaluateCallBinding binding_contentEvaluateCall = ContentEvaluateCallBinding.bind(contentEvaluateCall);

      id = R.id.content_videocall_actions;
      ConstraintLayout contentVideocallActions = ViewBindings.findChildViewById(rootView, id);
      if (contentVideocallActions == null) {
        break missingId;
      }

      id = R.id.publisher_blurred;
      AppCompatImageView publisherBlurred = ViewBindings.findChildViewById(rootView, id);
      if (publisherBlurred == null) {
        break missingId;
      }

      id = R.id.publisher_container;
      CardView publisherContainer = ViewBindings.findChildViewById(rootView, id);
      if (publisherContainer == null) {
        break missingId;
      }

      id = R.id.subscriber_blurred;
      AppCompatImageView subscriberBlurred = ViewBindings.findChildViewById(rootView, id);
      if (subscriberBlurred == null) {
        break missingId;
      }

      id = R.id.subscriber_container;
      FrameLayout subscriberContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriberContainer == null) {
        break missingId;
      }

      id = R.id.text_hangup_action;
      TextView textHangupAction = ViewBindings.findChildViewById(rootView, id);
      if (textHangupAction == null) {
        break missingId;
      }

      id = R.id.text_pickup_action;
      TextView textPickupAction = ViewBindings.findChildViewById(rootView, id);
      if (textPickupAction == null) {
        break missingId;
      }

      id = R.id.toast_mic_off;
      View toastMicOff = ViewBindings.findChildViewById(rootView, id);
      if (toastMicOff == null) {
        break missingId;
      }
      // Nested binds run as each include is reached. An error inside toast_mic_off is thrown
      // before toast_speaker_on, toast_subscriber_off or top_gradient are looked up.
      ViewToastMicOffBinding binding_toastMicOff = ViewToastMicOffBinding.bind(toastMicOff);

      id = R.id.toast_speaker_on;
      View toastSpeakerOn = ViewBindings.findChildViewById(rootView, id);
      if (toastSpeakerOn == null) {
        break missingId;
      }
      ViewToastSpeakerOnBinding binding_toastSpeakerOn = ViewToastSpeakerOnBinding.bind(toastSpeakerOn);

      id = R.id.toast_subscriber_off;
      View toastSubscriberOff = ViewBindings.findChildViewById(rootView, id);
      if (toastSubscriberOff == null) {
        break missingId;
      }
      ViewToastOffBinding binding_toastSubscriberOff = ViewToastOffBinding.bind(toastSubscriberOff);

      id = R.id.top_gradient;
      AppCompatImageView topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // Reached only after all lookups and nested binds have succeeded. The root is cast only
      // here, so a non-ConstraintLayout root is reported only when every child was found.
      return new MediquovcActivityCallBinding((ConstraintLayout) rootView, btnFlipcameraAction,
          btnHangupAction, btnMicAction, btnMicvideoAction, btnPickupAction, btnSendvideoAction,
          btnSpeakerAction, btnVideoAction, callState, chronometer, contactAvatar, contactIconBg,
          contactInitial, contactName, contactNameVc, contentCallActions, contentCallContact,
          binding_contentCreateForm, binding_contentEvaluateCall, contentVideocallActions,
          publisherBlurred, publisherContainer, subscriberBlurred, subscriberContainer,
          textHangupAction, textPickupAction, binding_toastMicOff, binding_toastSpeakerOn,
          binding_toastSubscriberOff, topGradient);
    }
    // This point is reached only through a break. getResourceName turns the failing id into its
    // full package:type/entry name, so a missing top_gradient yields a name ending in
    // id/top_gradient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three action buttons of the content_videocall_actions layout, whose views are merged
 * straight into a parent instead of having a root of their own. inflate adds those views to the
 * given parent and then binds against that parent, so the parent becomes the binding's root. bind
 * can also be called on any view that already holds the three IDs beneath it.
 */
package com.norrorex.ophiuchus.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.ophiuchus.videocall.R;

/**
 * View binding for the content_videocall_actions layout, which is merged into its parent.
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ContentVideocallActionsBinding implements ViewBinding {
  /**
   * Not a view of this layout: it is the parent, or whatever view bind was given, so getRoot
   * returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnFlipcameraAction;

  @NonNull
  public final MaterialButton btnMicvideoAction;

  @NonNull
  public final MaterialButton btnSendvideoAction;

  private ContentVideocallActionsBinding(@NonNull View rootView,
      @NonNull MaterialButton btnFlipcameraAction, @NonNull MaterialButton btnMicvideoAction,
      @NonNull MaterialButton btnSendvideoAction) {
    this.rootView = rootView;
    this.btnFlipcameraAction = btnFlipcameraAction;
    this.btnMicvideoAction = btnMicvideoAction;
    this.btnSendvideoAction = btnSendvideoAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideocallActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Merged content needs a ViewGroup to attach to, so a null parent is rejected here with the
    // message parent before inflation is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, as merged content requires; the views become parent's
    // direct children, and parent itself is passed to bind.
    inflater.inflate(R.layout.content_videocall_actions, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentVideocallActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_flipcamera_action;
      MaterialButton btnFlipcameraAction = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipcameraAction == null) {
        break missingId;
      }

      id = R.id.btn_micvideo_action;
      MaterialButton btnMicvideoAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMicvideoAction == null) {
        break missingId;
      }

      id = R.id.btn_sendvideo_action;
      MaterialButton btnSendvideoAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSendvideoAction == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View, so any container holding the
      // three buttons works.
      return new ContentVideocallActionsBinding(rootView, btnFlipcameraAction, btnMicvideoAction,
          btnSendvideoAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

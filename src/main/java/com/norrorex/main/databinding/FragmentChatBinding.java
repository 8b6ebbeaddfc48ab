/*
 * Binds the fragment_chat layout, whose LinearLayout root is exposed twice, as getRoot() and as
 * the container field, alongside three required children found by id. bind casts the root first,
 * then looks up content_chat, free_banner and invite_banner in that order, failing on the first
 * one absent. FreeBanner and InviteBanner are app view classes, so the views under those ids must
 * be of those types.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;
import com.norrorex.main.views.FreeBanner;
import com.norrorex.main.views.InviteBanner;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentChat;

  @NonNull
  public final FreeBanner freeBanner;

  @NonNull
  public final InviteBanner inviteBanner;

  /**
   * container and rootView receive the same object from bind.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout contentChat, @NonNull FreeBanner freeBanner,
      @NonNull InviteBanner inviteBanner) {
    this.rootView = rootView;
    this.container = container;
    this.contentChat = contentChat;
    this.freeBanner = freeBanner;
    this.inviteBanner = inviteBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind casts to LinearLayout. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child id is present.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.content_chat;
      FrameLayout contentChat = ViewBindings.findChildViewById(rootView, id);
      if (contentChat == null) {
        break missingId;
      }

      id = R.id.free_banner;
      FreeBanner freeBanner = ViewBindings.findChildViewById(rootView, id);
      if (freeBanner == null) {
        break missingId;
      }

      id = R.id.invite_banner;
      InviteBanner inviteBanner = ViewBindings.findChildViewById(rootView, id);
      if (inviteBanner == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so it cannot fail once that one has
      // passed.
      return new FragmentChatBinding((LinearLayout) rootView, container, contentChat, freeBanner,
          inviteBanner);
    }
    // Names the first missing view in lookup order, e.g. "Missing required view with ID:
    // com.norrorex.main:id/free_banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

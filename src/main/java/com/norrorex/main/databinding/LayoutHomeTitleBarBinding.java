/*
 * Binds the home title bar layout, which holds an icon, a title, a space and two image buttons for
 * an action and a context menu. inflate builds the tree from its resource and passes the root to
 * bind. bind looks up the five children by ID and returns one binding with all of them, or throws
 * naming the first ID that was not found.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/** Implementation for [ViewBinding] of `layout_home_title_bar.xml`. */
public final class LayoutHomeTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeTitlebarActionButton;

  @NonNull
  public final ImageView homeTitlebarContextMenuButton;

  @NonNull
  public final ImageView homeTitlebarIcon;

  /**
   * A Space view draws nothing, yet bind still requires it and fails when it is absent.
   */
  @NonNull
  public final Space homeTitlebarSpace;

  @NonNull
  public final TextView title;

  private LayoutHomeTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeTitlebarActionButton,
      @NonNull ImageView homeTitlebarContextMenuButton, @NonNull ImageView homeTitlebarIcon,
      @NonNull Space homeTitlebarSpace, @NonNull TextView title) {
    this.rootView = rootView;
    this.homeTitlebarActionButton = homeTitlebarActionButton;
    this.homeTitlebarContextMenuButton = homeTitlebarContextMenuButton;
    this.homeTitlebarIcon = homeTitlebarIcon;
    this.homeTitlebarSpace = homeTitlebarSpace;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so a non-null parent only lends layout params; asking to
    // attach with a null parent fails on that call.
    View root = inflater.inflate(R.layout.layout_home_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Lookups go action button, context menu button, icon, space, title and stop at the first
    // null, so a layout lacking the icon and the title reports home_titlebar_icon.
    missingId: {
      id = R.id.home_titlebar_action_button;
      ImageView homeTitlebarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (homeTitlebarActionButton == null) {
        break missingId;
      }

      id = R.id.home_titlebar_context_menu_button;
      ImageView homeTitlebarContextMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeTitlebarContextMenuButton == null) {
        break missingId;
      }

      id = R.id.home_titlebar_icon;
      ImageView homeTitlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTitlebarIcon == null) {
        break missingId;
      }

      id = R.id.home_titlebar_space;
      Space homeTitlebarSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTitlebarSpace == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new LayoutHomeTitleBarBinding((FrameLayout) rootView, homeTitlebarActionButton,
          homeTitlebarContextMenuButton, homeTitlebarIcon, homeTitlebarSpace, title);
    }
    // Uses the ID left in id at the break, turning it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

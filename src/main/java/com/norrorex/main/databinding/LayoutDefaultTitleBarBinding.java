/*
 * Binds the default title bar layout, which has a back button, a menu button and a title. inflate
 * creates the tree from the resource, and bind finds the three children by ID, returning them in
 * one binding or throwing with the name of the first ID not found.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/** Implementation for [ViewBinding] of `layout_default_title_bar.xml`. */
public final class LayoutDefaultTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout menuButton;

  @NonNull
  public final TextView title;

  private LayoutDefaultTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backButton, @NonNull LinearLayout menuButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a non-null parent only supplies layout params, and
    // requesting attachment with a null parent fails on that call.
    View root = inflater.inflate(R.layout.layout_default_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Order matters only for the error: lookups go back, menu, title and stop at the first null,
    // so a layout missing menu_button and title reports menu_button.
    missingId: {
      id = R.id.back_button;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      LinearLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new LayoutDefaultTitleBarBinding((FrameLayout) rootView, backButton, menuButton, title);
    }
    // Resolves the ID held at the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main screen's layout, a LinearLayout root that holds a content FrameLayout, a bottom
 * navigation view and two toolbars. One toolbar has a title and an action button, and the other
 * has its own title. inflate creates the layout and forwards its root to bind, and bind checks
 * each required child in turn, constructing the object only when all seven are present. A missing
 * child stops construction and raises a NullPointerException that names the missing id.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrorex.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself under a public name; bind assigns it from a cast rather than an id
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BottomNavigationView mainActivityNavigationView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ImageView mainToolbarActionButton;

  @NonNull
  public final TextView mainToolbarTitle;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final TextView searchToolbarTitle;

  /**
   * Only bind calls this, after all seven lookups have returned views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout content, @NonNull BottomNavigationView mainActivityNavigationView,
      @NonNull Toolbar mainToolbar, @NonNull ImageView mainToolbarActionButton,
      @NonNull TextView mainToolbarTitle, @NonNull Toolbar searchToolbar,
      @NonNull TextView searchToolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.mainActivityNavigationView = mainActivityNavigationView;
    this.mainToolbar = mainToolbar;
    this.mainToolbarActionButton = mainToolbarActionButton;
    this.mainToolbarTitle = mainToolbarTitle;
    this.searchToolbar = searchToolbar;
    this.searchToolbarTitle = searchToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root gets no parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that this call yields the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order content, navigation view, main toolbar, action button, main title,
   * search toolbar, search title. If both toolbars were missing, only main_toolbar would be
   * reported, since the first miss ends the search.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.main_activity_navigation_view;
      BottomNavigationView mainActivityNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityNavigationView == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.main_toolbar_action_button;
      ImageView mainToolbarActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarActionButton == null) {
        break missingId;
      }

      id = R.id.main_toolbar_title;
      TextView mainToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTitle == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.search_toolbar_title;
      TextView searchToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarTitle == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, container, content,
          mainActivityNavigationView, mainToolbar, mainToolbarActionButton, mainToolbarTitle,
          searchToolbar, searchToolbarTitle);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

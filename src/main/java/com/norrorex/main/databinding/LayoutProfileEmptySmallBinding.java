/*
 * Inflates or wraps the layout_profile_empty_small view tree and keeps references to its root and
 * four required children: an arrow image, an icon image, a subtitle and a title. Both inflate
 * methods build the tree and pass its root to bind. bind looks up each child by id below the root
 * and creates the binding only when all four are found. bind can also be used on its own with a
 * tree inflated elsewhere.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class LayoutProfileEmptySmallBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than the plain View the interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView profileEmptySmallArrow;

  @NonNull
  public final AppCompatImageView profileEmptySmallIcon;

  @NonNull
  public final AppCompatTextView profileEmptySmallSubtitle;

  @NonNull
  public final AppCompatTextView profileEmptySmallTitle;

  /**
   * Private: instances come only from bind, so once a binding exists every field is known to be
   * non-null.
   */
  private LayoutProfileEmptySmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView profileEmptySmallArrow,
      @NonNull AppCompatImageView profileEmptySmallIcon,
      @NonNull AppCompatTextView profileEmptySmallSubtitle,
      @NonNull AppCompatTextView profileEmptySmallTitle) {
    this.rootView = rootView;
    this.profileEmptySmallArrow = profileEmptySmallArrow;
    this.profileEmptySmallIcon = profileEmptySmallIcon;
    this.profileEmptySmallSubtitle = profileEmptySmallSubtitle;
    this.profileEmptySmallTitle = profileEmptySmallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileEmptySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileEmptySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only lends its layout params to the
    // root, and attaching is done by hand just below. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_profile_empty_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileEmptySmallBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break therefore leaves id on the first child not
    // found, and the later children are skipped. For example, if the icon is missing, id holds
    // R.id.profile_empty_small_icon and the subtitle and title are never searched.
    missingId: {
      id = R.id.profile_empty_small_arrow;
      AppCompatImageView profileEmptySmallArrow = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptySmallArrow == null) {
        break missingId;
      }

      id = R.id.profile_empty_small_icon;
      AppCompatImageView profileEmptySmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptySmallIcon == null) {
        break missingId;
      }

      id = R.id.profile_empty_small_subtitle;
      AppCompatTextView profileEmptySmallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptySmallSubtitle == null) {
        break missingId;
      }

      id = R.id.profile_empty_small_title;
      AppCompatTextView profileEmptySmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptySmallTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutProfileEmptySmallBinding((ConstraintLayout) rootView, profileEmptySmallArrow,
          profileEmptySmallIcon, profileEmptySmallSubtitle, profileEmptySmallTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

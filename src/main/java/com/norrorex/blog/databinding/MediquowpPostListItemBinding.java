/*
 * Binds the eleven views of a post list item, a CardView holding title, date, excerpt, tags,
 * category and share controls, to typed fields. Both inflate overloads inflate the item layout and
 * send its root to bind. bind looks up each id in turn and returns a binding only when all are
 * found; otherwise it throws, naming the first id it could not find. The root is a CardView, so
 * getRoot and the cast in bind both use that type.
 */
package com.norrorex.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.blog.R;

public final class MediquowpPostListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final Group categoryGroup;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView excerpt;

  @NonNull
  public final ImageView featuredImageHolder;

  @NonNull
  public final View shareButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after all eleven views have been found non-null.
   */
  private MediquowpPostListItemBinding(@NonNull CardView rootView, @NonNull TextView category,
      @NonNull Group categoryGroup, @NonNull ImageView categoryIcon, @NonNull TextView date,
      @NonNull TextView excerpt, @NonNull ImageView featuredImageHolder,
      @NonNull View shareButton, @NonNull ImageView shareIcon, @NonNull TextView shareLabel,
      @NonNull TextView tags, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.categoryGroup = categoryGroup;
    this.categoryIcon = categoryIcon;
    this.date = date;
    this.excerpt = excerpt;
    this.featuredImageHolder = featuredImageHolder;
    this.shareButton = shareButton;
    this.shareIcon = shareIcon;
    this.shareLabel = shareLabel;
    this.tags = tags;
    this.title = title;
  }

  /**
   * Narrows the return type to CardView, which matches the cast performed in bind.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediquowpPostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item with no parent-derived LayoutParams, which a list container would
    // assign once it adds the item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediquowpPostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, so the card keeps the sizes it declares.
    // Attaching separately means bind receives the card itself and not the parent. attachToParent
    // set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mediquowp_post_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediquowpPostListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // Lookups run in the order the fields are declared, and the first null ends them. For example,
    // if share_icon is missing, id is R.id.share_icon when control leaves the block, and tags and
    // title are never looked up.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_group;
      Group categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.excerpt;
      TextView excerpt = ViewBindings.findChildViewById(rootView, id);
      if (excerpt == null) {
        break missingId;
      }

      id = R.id.featured_image_holder;
      ImageView featuredImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (featuredImageHolder == null) {
        break missingId;
      }

      id = R.id.share_button;
      // Held as a plain View, so only View methods, such as setting a click listener, are
      // available without a cast.
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a CardView.
      return new MediquowpPostListItemBinding((CardView) rootView, category, categoryGroup,
          categoryIcon, date, excerpt, featuredImageHolder, shareButton, shareIcon, shareLabel,
          tags, title);
    }
    // Reports the resource name of the id that was last assigned, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

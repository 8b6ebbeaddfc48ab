/*
 * Binds the ten views of the post detail screen, among them a toolbar, a scroll view, a nested
 * banner layout, and an AdvancedWebView, to typed fields. Both inflate overloads inflate the
 * layout and then run bind on its root. bind looks up each id in a fixed order and builds the
 * binding only when all ten are found; otherwise it throws, naming the first missing id. Only the
 * lookup is done here; the toolbar, the web view and the other views are set up by whoever uses
 * the binding.
 */
package com.norrorex.blog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.blog.R;
import com.norrorex.blog.commons.AdvancedWebView;

public final class MediquowpPostDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView blogTitle;

  @NonNull
  public final Group categoryGroup;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView featuredImageHolder;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AdvancedWebView webview;

  /**
   * Private, so each instance comes from bind with all ten views already checked for null.
   */
  private MediquowpPostDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull TextView blogTitle,
      @NonNull Group categoryGroup, @NonNull ImageView categoryIcon,
      @NonNull TextView categoryLabel, @NonNull TextView date,
      @NonNull ImageView featuredImageHolder, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.banner = banner;
    this.blogTitle = blogTitle;
    this.categoryGroup = categoryGroup;
    this.categoryIcon = categoryIcon;
    this.categoryLabel = categoryLabel;
    this.date = date;
    this.featuredImageHolder = featuredImageHolder;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * The root is exposed as ConstraintLayout; bind casts the inflated root to that type before
   * calling the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediquowpPostDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediquowpPostDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for that parent
    // and still return the inflated root. Attaching is then done with addView, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mediquowp_post_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediquowpPostDetailActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // The banner is looked up as a ConstraintLayout and the category group as a ConstraintLayout
    // Group. Each found view is assigned to a typed local without a cast, so the type of each
    // local is what the caller will receive.
    missingId: {
      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.blog_title;
      TextView blogTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogTitle == null) {
        break missingId;
      }

      // A ConstraintLayout Group is itself a view with an id, so it is looked up and checked like
      // any other view. Changing its visibility affects the views it references.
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

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.featured_image_holder;
      ImageView featuredImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (featuredImageHolder == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all ten lookups have succeeded.
      return new MediquowpPostDetailActivityBinding((ConstraintLayout) rootView, banner, blogTitle,
          categoryGroup, categoryIcon, categoryLabel, date, featuredImageHolder, scrollView,
          toolbar, webview);
    }
    // At this point id holds the view whose lookup returned null. If toolbar is missing, for
    // example, the message carries the resource name for R.id.toolbar, since the checks before it
    // all passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_visits layout, whose RelativeLayout root doubles as container and holds a
 * ScrollView, a ViewStub, an ImageView visitsBanner, a RelativeLayout visitsHeader and a TextView
 * visitsHeaderTextView. inflate builds the layout and hands its root to bind. bind looks up five
 * children in order and throws, naming the first one absent. Otherwise it fills every final field
 * of one object.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class FragmentVisitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ScrollView scrollView;

  /**
   * bind needs this ViewStub still in the tree; inflating a ViewStub replaces it in its parent, so
   * binding has to happen before the stub is inflated.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final ImageView visitsBanner;

  /**
   * visitsHeader and visitsHeaderTextView are each looked up from the root, so the text view is
   * found wherever it sits under the root, not only inside visitsHeader.
   */
  @NonNull
  public final RelativeLayout visitsHeader;

  @NonNull
  public final TextView visitsHeaderTextView;

  private FragmentVisitsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ScrollView scrollView,
      @NonNull ViewStub stub, @NonNull ImageView visitsBanner,
      @NonNull RelativeLayout visitsHeader, @NonNull TextView visitsHeaderTextView) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.stub = stub;
    this.visitsBanner = visitsBanner;
    this.visitsHeader = visitsHeader;
    this.visitsHeaderTextView = visitsHeaderTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_visits, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any missing child is reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.visits_banner;
      ImageView visitsBanner = ViewBindings.findChildViewById(rootView, id);
      if (visitsBanner == null) {
        break missingId;
      }

      // Typed as RelativeLayout; if the view with this ID is of another class, the assignment
      // throws ClassCastException instead of reporting it missing.
      id = R.id.visits_header;
      RelativeLayout visitsHeader = ViewBindings.findChildViewById(rootView, id);
      if (visitsHeader == null) {
        break missingId;
      }

      id = R.id.visits_header_text_view;
      TextView visitsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (visitsHeaderTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView and container are the same
      // reference.
      return new FragmentVisitsBinding((RelativeLayout) rootView, container, scrollView, stub,
          visitsBanner, visitsHeader, visitsHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

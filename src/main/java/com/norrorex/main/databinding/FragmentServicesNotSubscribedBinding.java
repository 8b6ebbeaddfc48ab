/*
 * Binds the fragment_services_not_subscribed layout, whose LinearLayout root also serves as
 * container and holds an ImageView named pager, a ViewStub and a ViewPager. inflate builds the
 * layout and passes its root to bind. bind checks the three children in order and throws, naming
 * the first missing one.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norrorex.main.R;

public final class FragmentServicesNotSubscribedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView pager;

  /**
   * bind needs the ViewStub still in the tree, and inflating a ViewStub replaces it in its parent,
   * so bind has to run on this root before the stub is inflated.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final ViewPager viewPager;

  private FragmentServicesNotSubscribedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView pager, @NonNull ViewStub stub,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.stub = stub;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesNotSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesNotSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_services_not_subscribed, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesNotSubscribedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pager;
      ImageView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and container are passed as the same reference.
      return new FragmentServicesNotSubscribedBinding((LinearLayout) rootView, container, pager,
          stub, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps search_view_layout, whose root view is itself the NorroRexSearchView, so rootView and
 * searchView always refer to the same object. inflate creates the tree and optionally adds it to
 * parent, then bind checks for null and casts the root; no child lookup happens.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norrorex.main.R;
import com.norrorex.main.activities.MainActivity.NorroRexSearchView;

public final class SearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final NorroRexSearchView rootView;

  @NonNull
  public final NorroRexSearchView searchView;

  private SearchViewLayoutBinding(@NonNull NorroRexSearchView rootView,
      @NonNull NorroRexSearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public NorroRexSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected here because it would otherwise pass both casts and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchView is the root itself, so no lookup is done; a root of any other type throws
    // ClassCastException.
    NorroRexSearchView searchView = (NorroRexSearchView) rootView;

    return new SearchViewLayoutBinding((NorroRexSearchView) rootView, searchView);
  }
}

/*
 * Gives typed access to the two text views of the item_chat_separator layout, built either by
 * inflate or by bind on an existing tree whose root is a LinearLayout. A missing child raises a
 * NullPointerException naming its id.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ItemChatSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView separatorMoreInfoButton;

  @NonNull
  public final TextView separatorText;

  private ItemChatSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView separatorMoreInfoButton, @NonNull TextView separatorText) {
    this.rootView = rootView;
    this.separatorMoreInfoButton = separatorMoreInfoButton;
    this.separatorText = separatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root; attachment, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSeparatorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null exits the block; if both views are missing,
    // only separator_more_info_button is reported.
    missingId: {
      id = R.id.separator_more_info_button;
      TextView separatorMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (separatorMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.separator_text;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new ItemChatSeparatorBinding((LinearLayout) rootView, separatorMoreInfoButton,
          separatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

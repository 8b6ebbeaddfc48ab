/*
 * Wraps the invite_fragment layout, whose root must be a RelativeLayout, and holds typed
 * references to its seven child views so callers reach them without their own id lookups. Either
 * inflate overload builds the view tree and hands it to bind, which resolves every child in a
 * fixed order and constructs the immutable holder. bind can also be called directly on a tree
 * inflated elsewhere. A missing child ends the lookup at once with a NullPointerException naming
 * its id.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class InviteFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView freeDaysBackground;

  @NonNull
  public final TextView freeDaysCounter;

  @NonNull
  public final TextView freeDaysName;

  @NonNull
  public final TextView inviteAlert;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final TextView inviteDescription;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private InviteFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView freeDaysBackground, @NonNull TextView freeDaysCounter,
      @NonNull TextView freeDaysName, @NonNull TextView inviteAlert,
      @NonNull AppCompatButton inviteButton, @NonNull TextView inviteDescription,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.freeDaysBackground = freeDaysBackground;
    this.freeDaysCounter = freeDaysCounter;
    this.freeDaysName = freeDaysName;
    this.inviteAlert = inviteAlert;
    this.inviteButton = inviteButton;
    this.inviteDescription = inviteDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflated root itself is returned
    // rather than the parent; the parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.invite_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still set to the view that was not found.
    missingId: {
      id = R.id.free_days_background;
      ImageView freeDaysBackground = ViewBindings.findChildViewById(rootView, id);
      if (freeDaysBackground == null) {
        break missingId;
      }

      id = R.id.free_days_counter;
      TextView freeDaysCounter = ViewBindings.findChildViewById(rootView, id);
      if (freeDaysCounter == null) {
        break missingId;
      }

      id = R.id.free_days_name;
      TextView freeDaysName = ViewBindings.findChildViewById(rootView, id);
      if (freeDaysName == null) {
        break missingId;
      }

      id = R.id.invite_alert;
      TextView inviteAlert = ViewBindings.findChildViewById(rootView, id);
      if (inviteAlert == null) {
        break missingId;
      }

      id = R.id.invite_button;
      AppCompatButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.invite_description;
      TextView inviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (inviteDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, but only after all seven children were found.
      return new InviteFragmentBinding((RelativeLayout) rootView, freeDaysBackground,
          freeDaysCounter, freeDaysName, inviteAlert, inviteButton, inviteDescription, title);
    }
    // Example: if free_days_background is present but free_days_counter is absent, id is
    // R.id.free_days_counter here, and the message ends with its full resource name in the
    // package:id/free_days_counter form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_login layout, exposing a content container, a loading view, login buttons, a
 * logo, and a terms checkbox with its button and container as typed fields. The RelativeLayout
 * root is also the content field, so depContent and getRoot return the same object. bind casts the
 * root first, then looks up the other nine views in declared order and throws on the first one it
 * cannot find, naming it by resource name. inflate only creates the view and hands it to bind.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout depContent;

  @NonNull
  public final LinearLayout depContent2;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View depLoading;

  @NonNull
  public final LinearLayout depLoginButtons;

  @NonNull
  public final FrameLayout depLoginGoogleButton;

  @NonNull
  public final ImageView depLoginLogo;

  @NonNull
  public final FrameLayout depLoginSmsButton;

  @NonNull
  public final TextView depTermsButton;

  @NonNull
  public final AppCompatCheckBox depTermsCheck;

  @NonNull
  public final LinearLayout depTermsView;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout depContent, @NonNull LinearLayout depContent2,
      @NonNull View depLoading, @NonNull LinearLayout depLoginButtons,
      @NonNull FrameLayout depLoginGoogleButton, @NonNull ImageView depLoginLogo,
      @NonNull FrameLayout depLoginSmsButton, @NonNull TextView depTermsButton,
      @NonNull AppCompatCheckBox depTermsCheck, @NonNull LinearLayout depTermsView) {
    this.rootView = rootView;
    this.depContent = depContent;
    this.depContent2 = depContent2;
    this.depLoading = depLoading;
    this.depLoginButtons = depLoginButtons;
    this.depLoginGoogleButton = depLoginGoogleButton;
    this.depLoginLogo = depLoginLogo;
    this.depLoginSmsButton = depLoginSmsButton;
    this.depTermsButton = depTermsButton;
    this.depTermsCheck = depTermsCheck;
    this.depTermsView = depTermsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout params on the root without adding it; a null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast instead of a lookup, so it can never be missing. A root of
      // another type throws ClassCastException before any id check.
      RelativeLayout depContent = (RelativeLayout) rootView;

      // From here each lookup sets id before searching. If dep_login_sms_button is the first view
      // not found, id holds that value when the block exits and the message names it.
      id = R.id.dep_content2;
      LinearLayout depContent2 = ViewBindings.findChildViewById(rootView, id);
      if (depContent2 == null) {
        break missingId;
      }

      id = R.id.dep_loading;
      View depLoading = ViewBindings.findChildViewById(rootView, id);
      if (depLoading == null) {
        break missingId;
      }

      id = R.id.dep_login_buttons;
      LinearLayout depLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (depLoginButtons == null) {
        break missingId;
      }

      id = R.id.dep_login_google_button;
      FrameLayout depLoginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (depLoginGoogleButton == null) {
        break missingId;
      }

      id = R.id.dep_login_logo;
      ImageView depLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (depLoginLogo == null) {
        break missingId;
      }

      id = R.id.dep_login_sms_button;
      FrameLayout depLoginSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (depLoginSmsButton == null) {
        break missingId;
      }

      id = R.id.dep_terms_button;
      TextView depTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (depTermsButton == null) {
        break missingId;
      }

      id = R.id.dep_terms_check;
      AppCompatCheckBox depTermsCheck = ViewBindings.findChildViewById(rootView, id);
      if (depTermsCheck == null) {
        break missingId;
      }

      id = R.id.dep_terms_view;
      LinearLayout depTermsView = ViewBindings.findChildViewById(rootView, id);
      if (depTermsView == null) {
        break missingId;
      }

      // depContent and rootView are the same object passed twice, once as the private root and
      // once as the public field.
      return new ActivityLoginBinding((RelativeLayout) rootView, depContent, depContent2,
          depLoading, depLoginButtons, depLoginGoogleButton, depLoginLogo, depLoginSmsButton,
          depTermsButton, depTermsCheck, depTermsView);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

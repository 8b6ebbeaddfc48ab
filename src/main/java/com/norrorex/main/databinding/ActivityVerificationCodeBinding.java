/*
 * Binds the verification code screen, a RelativeLayout root holding a content LinearLayout, a
 * logo, a code input field, and a loading background with a spinner. bind casts the root, exposing
 * it through both getRoot and the public content field. It then looks up the five children by id
 * in a fixed order. The binding is built only if every lookup succeeds, and the first missing id
 * ends the search with a NullPointerException naming it.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActivityVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, filled by a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final View loadingBackground;

  @NonNull
  public final ImageView loadingSpinner;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final AppCompatEditText verificationCode;

  /**
   * Private so that instances come only from bind, after every lookup found its view.
   */
  private ActivityVerificationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull LinearLayout content2,
      @NonNull View loadingBackground, @NonNull ImageView loadingSpinner,
      @NonNull ImageView loginLogo, @NonNull AppCompatEditText verificationCode) {
    this.rootView = rootView;
    this.content = content;
    this.content2 = content2;
    this.loadingBackground = loadingBackground;
    this.loadingSpinner = loadingSpinner;
    this.loginLogo = loginLogo;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is attached manually below so
    // this returns the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException straight away.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.content2;
      LinearLayout content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.loading_background;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      // Looked up after loading_background, so if both are missing only loading_background is
      // reported.
      id = R.id.loading_spinner;
      ImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.verification_code;
      AppCompatEditText verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      return new ActivityVerificationCodeBinding((RelativeLayout) rootView, content, content2,
          loadingBackground, loadingSpinner, loginLogo, verificationCode);
    }
    // The resource name of the failed id, in package:type/entry form, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the norrorex_dialog_go_to_settings tree. inflate builds it and hands its root to bind.
 * bind finds the two buttons and the message by id, reuses the root itself as settingsRootView,
 * and throws a NullPointerException naming the first required view that is absent.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norrorex.main.R;

/**
 * Holds the views of norrorex_dialog_go_to_settings. btnAfter is a text view and btnNow a
 * MaterialButton, so they need different listeners or styling APIs.
 */
public final class NorrorexDialogGoToSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAfter;

  @NonNull
  public final MaterialButton btnNow;

  @NonNull
  public final AppCompatTextView settingsMessage;

  /**
   * Not looked up: bind sets this to the same ConstraintLayout object as rootView.
   */
  @NonNull
  public final ConstraintLayout settingsRootView;

  private NorrorexDialogGoToSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAfter, @NonNull MaterialButton btnNow,
      @NonNull AppCompatTextView settingsMessage, @NonNull ConstraintLayout settingsRootView) {
    this.rootView = rootView;
    this.btnAfter = btnAfter;
    this.btnNow = btnNow;
    this.settingsMessage = settingsMessage;
    this.settingsRootView = settingsRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorrorexDialogGoToSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NorrorexDialogGoToSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a parent only supplies layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.norrorex_dialog_go_to_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorrorexDialogGoToSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_after, btn_now, settings_message. If btn_now is missing, id holds
    // R.id.btn_now when the block is left, and settings_message is never searched.
    missingId: {
      id = R.id.btn_after;
      AppCompatTextView btnAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnAfter == null) {
        break missingId;
      }

      id = R.id.btn_now;
      MaterialButton btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.settings_message;
      AppCompatTextView settingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsMessage == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root view is taken
      // by cast instead. Both constructor arguments below are therefore the same object.
      ConstraintLayout settingsRootView = (ConstraintLayout) rootView;

      return new NorrorexDialogGoToSettingsBinding((ConstraintLayout) rootView, btnAfter, btnNow,
          settingsMessage, settingsRootView);
    }
    // id holds the first missing id; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

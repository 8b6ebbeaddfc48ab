/*
 * Binds the onboarding screen's ConstraintLayout root to typed references for a back button, a
 * skip button, a FrameLayout for onboarding content, two progress views and a guideline. Unlike
 * the login and main bindings, the root has no public field of its own and is reached only through
 * getRoot. inflate produces the view tree and bind fills each field by id. bind throws a
 * NullPointerException naming the first absent view.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * A ConstraintLayout positioning helper, yet bind requires it like any visible child, so
   * removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline guidelineProgress;

  @NonNull
  public final FrameLayout onboardingContent;

  @NonNull
  public final View progressDone;

  @NonNull
  public final View progressRemaining;

  @NonNull
  public final AppCompatTextView skipButton;

  /**
   * Called only from bind once all six children were found.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull Guideline guidelineProgress,
      @NonNull FrameLayout onboardingContent, @NonNull View progressDone,
      @NonNull View progressRemaining, @NonNull AppCompatTextView skipButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.guidelineProgress = guidelineProgress;
    this.onboardingContent = onboardingContent;
    this.progressDone = progressDone;
    this.progressRemaining = progressRemaining;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the inflated root, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the six children by id in order, back button first and skip button last, and stops at
   * the first one that is absent.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any break from this block skips construction and reaches the exception with id naming the
    // failed lookup.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.guideline_progress;
      Guideline guidelineProgress = ViewBindings.findChildViewById(rootView, id);
      if (guidelineProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_content;
      FrameLayout onboardingContent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContent == null) {
        break missingId;
      }

      id = R.id.progress_done;
      View progressDone = ViewBindings.findChildViewById(rootView, id);
      if (progressDone == null) {
        break missingId;
      }

      id = R.id.progress_remaining;
      View progressRemaining = ViewBindings.findChildViewById(rootView, id);
      if (progressRemaining == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type shows
      // up as ClassCastException only when all children are present.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, backButton,
          guidelineProgress, onboardingContent, progressDone, progressRemaining, skipButton);
    }
    // Converts the failed id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the banner plan layout. inflate builds the tree from the
 * layout resource and passes its root to bind. bind finds each required child by ID and returns a
 * binding holding every reference, or throws naming the first ID it could not find.
 */
package com.norrorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrorex.main.R;

/** Implementation for [ViewBinding] of `layout_banner_plan.xml`. */
public final class LayoutBannerPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerPlanButton;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout bannerPlanLayout;

  @NonNull
  public final ImageView bannerPlanLogo;

  @NonNull
  public final TextView bannerPlanName;

  @NonNull
  public final TextView bannerPlanPrice;

  @NonNull
  public final TextView bannerPlanTextButton;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private LayoutBannerPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerPlanButton, @NonNull LinearLayout bannerPlanLayout,
      @NonNull ImageView bannerPlanLogo, @NonNull TextView bannerPlanName,
      @NonNull TextView bannerPlanPrice, @NonNull TextView bannerPlanTextButton) {
    this.rootView = rootView;
    this.bannerPlanButton = bannerPlanButton;
    this.bannerPlanLayout = bannerPlanLayout;
    this.bannerPlanLogo = bannerPlanLogo;
    this.bannerPlanName = bannerPlanName;
    this.bannerPlanPrice = bannerPlanPrice;
    this.bannerPlanTextButton = bannerPlanTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params.
    // Attaching happens through addView below, and with attachToParent true a null parent fails
    // there.
    View root = inflater.inflate(R.layout.layout_banner_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so if both the button and the
    // logo are absent the error names banner_plan_button.
    missingId: {
      id = R.id.banner_plan_button;
      LinearLayout bannerPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlanButton == null) {
        break missingId;
      }

      LinearLayout bannerPlanLayout = (LinearLayout) rootView;

      id = R.id.banner_plan_logo;
      ImageView bannerPlanLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlanLogo == null) {
        break missingId;
      }

      id = R.id.banner_plan_name;
      TextView bannerPlanName = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlanName == null) {
        break missingId;
      }

      id = R.id.banner_plan_price;
      TextView bannerPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlanPrice == null) {
        break missingId;
      }

      id = R.id.banner_plan_text_button;
      TextView bannerPlanTextButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlanTextButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new LayoutBannerPlanBinding((LinearLayout) rootView, bannerPlanButton,
          bannerPlanLayout, bannerPlanLogo, bannerPlanName, bannerPlanPrice, bannerPlanTextButton);
    }
    // Converts the numeric ID left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the seven child views of the item_service layout, whose root must be a
 * LinearLayout. Either inflate overload builds the tree and calls bind, which looks up each child
 * in field order. The holder is built only when all seven are present; the first missing one ends
 * the lookup with a NullPointerException naming its id. The fields are final, so a holder stays
 * tied to the tree it was bound to.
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

public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navigateButton;

  /**
   * Declared as a LinearLayout, so the view with the prices_layout id must be one, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout pricesLayout;

  @NonNull
  public final TextView serviceDescription;

  @NonNull
  public final TextView serviceMarketPrice;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final TextView unknownPrice;

  /**
   * Private: bind is the only caller and passes only non-null views.
   */
  private ItemServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView navigateButton,
      @NonNull LinearLayout pricesLayout, @NonNull TextView serviceDescription,
      @NonNull TextView serviceMarketPrice, @NonNull TextView serviceName,
      @NonNull TextView servicePrice, @NonNull TextView unknownPrice) {
    this.rootView = rootView;
    this.navigateButton = navigateButton;
    this.pricesLayout = pricesLayout;
    this.serviceDescription = serviceDescription;
    this.serviceMarketPrice = serviceMarketPrice;
    this.serviceName = serviceName;
    this.servicePrice = servicePrice;
    this.unknownPrice = unknownPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Told not to attach, so the returned view is the item root; the parent, if any, sets its
    // layout params.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Example: a tree with every id except unknown_price passes six lookups and breaks on the
    // seventh, so the message names unknown_price even though the others were found.
    missingId: {
      id = R.id.navigate_button;
      ImageView navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.prices_layout;
      LinearLayout pricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricesLayout == null) {
        break missingId;
      }

      id = R.id.service_description;
      TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.service_market_price;
      TextView serviceMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (serviceMarketPrice == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_price;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.unknown_price;
      TextView unknownPrice = ViewBindings.findChildViewById(rootView, id);
      if (unknownPrice == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only after all children were
      // found.
      return new ItemServiceBinding((LinearLayout) rootView, navigateButton, pricesLayout,
          serviceDescription, serviceMarketPrice, serviceName, servicePrice, unknownPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

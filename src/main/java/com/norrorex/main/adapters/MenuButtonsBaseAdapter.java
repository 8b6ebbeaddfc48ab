/*
 * Logs a Firebase Analytics event, with no parameters, for taps on the main and first extra menu
 * buttons, and reports the phone icon as hidden.
 */
package com.norrorex.main.adapters;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MenuButtonsBaseAdapter {
  public void onMainButtonClick(Context context){
    FirebaseAnalytics.getInstance(context).logEvent("menu_main_button", null);
  }
  public void onExtraButton1Click(Context context){
    FirebaseAnalytics.getInstance(context).logEvent("menu_extra_button_1", null);
  }
  /**
   * Returns false for every context passed in.
   */
  public boolean isMainButtonPhoneIconVisible(Context context){
    return false;
  }
}

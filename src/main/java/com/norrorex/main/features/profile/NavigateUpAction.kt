/*
 * A no-argument callback that pops the back stack, then reshows the activity's bottom navigation
 * if present.
 */
package com.norrorex.main.features.profile

import androidx.navigation.NavHostController

class NavigateUpAction(
  private val navController: NavHostController,
  private val fragment: ProfileFragment
) : () -> Unit {
  override fun invoke() {
    navController.navigateUp()
    fragment.mainActivity?.showBottomNavigationView()
  }
}

/*
 * Nav options lambda that pops the back stack up to and including the "profile/coupon" route.
 */
package com.norrorex.main.features.profile

import androidx.navigation.NavOptionsBuilder

class ProfileCouponNavigation : (NavOptionsBuilder) -> Unit {
    
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo("profile/coupon") { inclusive = true }
    }
    
}

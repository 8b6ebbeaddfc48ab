/*
 * Callback that passes an entered string unchanged to the view model's redeemCodeOrEmail.
 */
package com.norrorex.main.features.profile

class ProfileRedeemCode(private val fragment: ProfileFragment) : (String) -> Unit {
    
    override fun invoke(it: String) {
        fragment.viewModel.redeemCodeOrEmail(it)
    }
    
}

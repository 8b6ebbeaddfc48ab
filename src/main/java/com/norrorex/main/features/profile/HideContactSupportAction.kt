/*
 * Supplies a handler, remembered from the first composition, that tells the profile view model to
 * hide edit-profile contact support.
 */
package com.norrorex.main.features.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun HideContactSupportAction(
    fragment: ProfileFragment,
): () -> Unit {
    val profileViewModel = fragment.viewModel
    return remember { { profileViewModel.hideEditProfileContactSupport() } }
}

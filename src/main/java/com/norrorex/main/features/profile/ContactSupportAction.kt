/*
 * Gives a click handler that emails support using state read at click time.
 */
package com.norrorex.main.features.profile

import androidx.compose.runtime.Composable

@Composable
internal fun ContactSupportAction(
    fragment: ProfileFragment,
): () -> Unit {
    return { fragment.contactSupport(fragment.viewModel.state) }
}

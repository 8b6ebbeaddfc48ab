/*
 * Renders EditProfileLayout from EditProfileLayoutModel.empty(), taking no input from its caller.
 */
package com.norrorex.main.features.profile.edit

import androidx.compose.runtime.Composable

@Composable
internal fun EditProfileLayoutContent() {
    EditProfileLayout(
        model = EditProfileLayoutModel.empty()
    )
}

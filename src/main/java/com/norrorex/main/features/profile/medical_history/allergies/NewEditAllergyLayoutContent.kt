/*
 * Composable wrapper that only renders NewEditAllergyLayout, passing it no arguments.
 */
package com.norrorex.main.features.profile.medical_history.allergies

import androidx.compose.runtime.Composable

@Composable
fun NewEditAllergyLayoutContent() {
    NewEditAllergyLayout()
}

/*
 * Contract for a screen that reacts when the back button is pressed.
 */
package com.norrorex.main.fragments.onboarding

interface BackButtonListener {
    fun onBackButtonPressed()
}

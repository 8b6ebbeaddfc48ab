/*
 * Callback contract for reacting to an onboarding skip button press.
 */
package com.norrorex.main.fragments.onboarding

interface SkipButtonListener {
    fun onSkipButtonPressed()
}

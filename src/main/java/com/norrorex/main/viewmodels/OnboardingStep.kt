/*
 * Onboarding screens; the view model's transition tables, not this declaration order, define
 * navigation.
 */
package com.norrorex.main.viewmodels

internal enum class OnboardingStep {
    FINISH,
    PERSONAL,
    CONTACT,
    PRESCRIPTION,
    GENDER,
    ADDRESS
}

/*
 * Combines the back-button and skip-button callbacks into one onboarding screen contract.
 */
package com.norrorex.main.fragments.onboarding

internal interface OnboardingListener: BackButtonListener, SkipButtonListener

/*
 * Returns the host activity's default view model factory, and throws if the fragment is not
 * attached to an activity.
 */
package com.norrorex.main.features.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ProfileActivityFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

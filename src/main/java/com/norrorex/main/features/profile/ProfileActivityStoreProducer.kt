/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive this fragment.
 */
package com.norrorex.main.features.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ProfileActivityStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

/*
 * Supplies CreationExtras for an activity-scoped view model. It uses the given producer's result
 * when that is non-null, and otherwise the host activity's default extras.
 */
package com.norrorex.main.features.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileActivityExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val ret = extrasProducer?.invoke()
        if (ret != null) {
            return ret
        }
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}

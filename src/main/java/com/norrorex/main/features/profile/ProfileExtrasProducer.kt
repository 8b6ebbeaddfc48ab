/*
 * Resolves CreationExtras for a view model owned by a lazily supplied owner. The caller's producer
 * wins when it yields non-null. Otherwise it uses the owner's default extras if the owner offers a
 * default factory, and CreationExtras.Empty if not.
 */
package com.norrorex.main.features.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val ret = extrasProducer?.invoke()
        if (ret != null) {
            return ret
        }
        // The lazy owner is resolved only after the custom producer returned null.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models stored there live as
 * long as that owner's store.
 */
package com.norrorex.main.features.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProfileStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

/*
 * Wraps an untyped producer and casts its result to ViewModelStoreOwner. A result of any other
 * type throws ClassCastException on invoke.
 */
package com.norrorex.main.features.profile

import androidx.lifecycle.ViewModelStoreOwner

class ProfileOwnerProducer(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}

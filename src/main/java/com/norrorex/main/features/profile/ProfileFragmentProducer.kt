/*
 * Always returns the fragment it was given, as a no-argument producer.
 */
package com.norrorex.main.features.profile

import androidx.fragment.app.Fragment

class ProfileFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

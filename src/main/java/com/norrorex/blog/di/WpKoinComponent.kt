/*
 * Points every component that implements it at this library's own Koin instance instead of the
 * global one.
 */
package com.norrorex.blog.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface WpKoinComponent : KoinComponent {
    override fun getKoin(): Koin = wpKoinInstance.koin
}

/*
 * Holds the fixed Socket.IO reconnection delay, in milliseconds, that Injector uses.
 */
@file:JvmName("InjectorKt")

package com.norrorex.main.data.di

const val SOCKET_IO_RECONNECTION_DELAY = 5000L

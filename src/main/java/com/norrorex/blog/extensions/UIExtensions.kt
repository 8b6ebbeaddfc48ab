package com.norrorex.blog.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates the given layout into the ViewGroup.
 */
fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    // Passing this as parent gives layout params even when not attached.
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

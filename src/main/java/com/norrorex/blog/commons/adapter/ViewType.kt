/*
 * Marks list items with an integer that selects the delegate adapter that draws them.
 */
package com.norrorex.blog.commons.adapter

interface ViewType {
    fun getViewType(): Int
}

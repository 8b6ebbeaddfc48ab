/*
 * Closed set of blog events; each name becomes a broadcast's event type.
 */
package com.norrorex.blog.broadcasts

sealed interface BlogEvent {
    object ViewBlog: BlogEvent {
        override val name = "ViewBlog"
    }

    object ShareBlog: BlogEvent {
        override val name = "ShareBlog"
    }

    val name: String
}

/*
 * View-type ids that PostsAdapter uses to route each row to its delegate.
 */
package com.norrorex.blog.postslist.adapter

const val POST = 1
const val POST_LOADING = 2
const val BANNER = 3

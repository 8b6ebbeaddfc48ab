/*
 * Turns blog broadcasts into tracking events by reading an event type, blog id and blog name from
 * the intent extras. For ViewBlog or ShareBlog it sends an OpenBlogPost or ShareBlog event through
 * the tracking object held by Repository.getInstance(). Any other or empty type is ignored.
 */
package com.norrorex.main.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norrorex.main.data.Repository

class BlogEventBroadcastReceiver(private val tracking: TrackingManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let { intent ->
            val eventType = intent.getStringExtra("eventType")
            // A missing blogId is read as -1 and mapped to null, so events carry null instead of
            // -1.
            val blogId = intent.getIntExtra("blogId", -1).takeIf { it != -1 }
            val blogName = intent.getStringExtra("blogName").orEmpty()

            if (eventType?.isNotEmpty() == true) {
                when (eventType) {
                    "ViewBlog" -> Repository.getInstance().tracking.onEvent(
                        TrackingEvent.OpenBlogPost(
                            blogId,
                            blogName,
                        )
                    )
                    "ShareBlog" -> Repository.getInstance().tracking.onEvent(
                        TrackingEvent.ShareBlog(
                            blogId,
                            blogName,
                        )
                    )
                }
            }
        }
    }
}

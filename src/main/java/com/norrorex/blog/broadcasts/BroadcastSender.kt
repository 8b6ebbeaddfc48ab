package com.norrorex.blog.broadcasts

import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norrorex.blog.postslist.adapter.PostUIItem
import java.io.Serializable

/** The action of the blog's event broadcasts (the app's BlogEventBroadcastReceiver listens to it). */
const val BLOG_EVENT_ACTION = "com.meetingdoctors.event.blog"

private const val EXTRA_TYPE = "eventType"
private const val EXTRA_ID = "blogId"
private const val EXTRA_NAME = "blogName"

internal fun PostUIItem.getBroadcastExtras(): Map<String, Serializable> =
    mapOf(
        EXTRA_ID to id,
        // the link's path with every slash removed, e.g. "https://blog.example/some-post" gives "some-post"
        EXTRA_NAME to Uri.parse(link).path!!.replace("/", ""),
    )


internal fun sendGroupEventBroadcast(
    manager: LocalBroadcastManager,
    event: BlogEvent,
    extras: Map<String, Serializable> = emptyMap(),
): Boolean {

    val intent = Intent().apply {
        action = BLOG_EVENT_ACTION
        extras.forEach { putExtra(it.key, it.value) }
        // Put after the extras, so it overrides any extras entry keyed "eventType".
        putExtra(EXTRA_TYPE, event.name)
    }
    // False when no receiver is registered for this action; the broadcast stays inside this app
    // process.
    return manager.sendBroadcast(intent)
}

package com.norrorex.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [probe] answers something other than null (the app's network answers
 * arrive from other threads), or fails after [timeoutMs].
 */
fun <T> awaitMain(timeoutMs: Long = 60_000, probe: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        check(System.currentTimeMillis() < end) { "nothing came within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

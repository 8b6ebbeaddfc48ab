package com.norrorex.main.features.profile

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.R
import com.norrorex.main.activities.MainActivity
import com.norrorex.main.data.Repository
import com.norrorex.testing.StubServers
import com.norrorex.testing.loginThroughTheApp
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Signs in through the app, as the login screens do, until the chat part keeps the token the profile's client reads. */
fun StubServers.signInForProfile(phone: String) {
    control("reset")
    Repository.getInstance().clear()
    loginThroughTheApp(phone)
    val global = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("global", 0)
    waitFor("the chat token the login stores") { global.getString("norrorex_jwt", null) != null }
}

/** Calls the stand-in server as the signed-in customer (test set-up only). */
fun call(method: String, url: String, json: String? = null): Int {
    val c = URL(url).openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("Authorization", "bearer " + Repository.getInstance().authToken)
    if (json != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
    }
    return c.responseCode
}

const val PATIENTS = "https://chat.healthchat.example/profile/v1/patients"

/** The main screen on its profile tab, as a signed-in customer reaches it. */
fun openProfileTab(): ActivityScenario<MainActivity> =
    ActivityScenario.launch(MainActivity::class.java).onActivity { it.goToPosition(R.id.navigation_profile) }

/** Runs the main looper and its clock until the condition holds (the server answers on other threads). */
fun waitFor(what: String, seconds: Long = 60, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "no $what in $seconds s" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitFor("'$text' on screen") { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

/** Taps the text once it shows. */
fun ComposeTestRule.tapText(text: String) {
    waitForText(text)
    onNodeWithText(text).performClick()
}

/** The screens the activity started, oldest first. */
fun startedFrom(scenario: ActivityScenario<*>): List<Intent> {
    val started = mutableListOf<Intent>()
    scenario.onActivity { a -> generateSequence { shadowOf(a).nextStartedActivity }.forEach { started.add(it) } }
    return started
}

/** The address the first web view of the activity's window loaded last. */
fun webViewUrl(scenario: ActivityScenario<*>): String? {
    var url: String? = null
    scenario.onActivity { a ->
        val views = ArrayDeque(listOf<View>(a.window.decorView))
        while (views.isNotEmpty() && url == null) {
            val v = views.removeFirst()
            if (v is WebView) url = shadowOf(v).lastLoadedUrl
            if (v is ViewGroup) for (i in 0 until v.childCount) views.add(v.getChildAt(i))
        }
    }
    return url
}

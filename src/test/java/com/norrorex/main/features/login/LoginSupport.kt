package com.norrorex.main.features.login

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrorex.main.R
import com.norrorex.testing.awaitMain
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The country selector confirms the device's country (Spain); returns the login screen it opens, terms accepted. */
fun AndroidComposeTestRule<*, out ComponentActivity>.loginScreen(): LoginActivity {
    val spain = Locale("", "ES").getDisplayCountry(Locale.getDefault())
    waitUntil(60_000) { onAllNodes(hasText(spain)).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(activity.getString(R.string.norrorex_confirm_label)).performClick()
    val next = shadowOf(activity).nextStartedActivity
    assertEquals(LoginActivity::class.java.name, next?.component?.className)
    val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    login.findViewById<CheckBox>(R.id.dep_terms_check).isChecked = true
    return login
}

/** Every screen that [screen] started, once the first comes, by class name (Robolectric gives the latest first). */
fun startedBy(screen: Activity): Map<String?, Intent> {
    val first = awaitMain { shadowOf(screen).nextStartedActivity }
    return (sequenceOf(first) + generateSequence { shadowOf(screen).nextStartedActivity }).associateBy { it.component?.className }
}

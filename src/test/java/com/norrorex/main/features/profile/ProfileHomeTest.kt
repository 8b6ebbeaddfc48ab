package com.norrorex.main.features.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.norrorex.testing.StubServers
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P1: the profile tab of the main screen for a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class ProfileHomeTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        servers.signInForProfile("600700800")
        call("PUT", PATIENTS, """{"first_name":"Alex","last_name":"Sample","email":"alex@sample.example",
            "birth_date":"1990-04-02","gender":"male","billing":{"country_code":"BR","tax_id":"52998224725"}}""")
    }

    @Test
    fun showsTheCustomersDataAndEntries() {
        openProfileTab()
        compose.waitForText("Alex Sample")
        compose.onNodeWithText("alex@sample.example").assertExists()
        compose.onNodeWithText("Brazil").assertExists()
    }
}

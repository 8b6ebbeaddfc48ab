/*
 * Logs a customer in through the app and loads the customer, so a cached copy with a token exists.
 * It then calls Repository.clear and checks that the login flag, the auth token and the cached
 * customer's token are all gone.
 */
package com.norrorex.main.features.profile.settings

import com.norrorex.main.data.Repository
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import com.norrorex.testing.loginThroughTheApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What logging out (Repository.clear) leaves behind on the device. */
@RunWith(RobolectricTestRunner::class)
class LogoutRulesTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Test
    fun clearingDropsTheSessionAndTheCachedCustomer() {
        servers.control("reset")
        servers.loginThroughTheApp("600700847")
        val repository = Repository.getInstance()
        var loaded = false
        // The callback records whether the load answered with code 200.
        repository.getCustomer { _, code, _ -> loaded = code == 200 }
        // takeIf gives null until the load has succeeded, and that is the block awaitMain
        // receives.
        awaitMain { loaded.takeIf { it } }
        // The token is checked before clearing, so the later null shows that clear removed it and
        // not that it was never loaded.
        assertNotNull(repository.customer.token)

        repository.clear()

        assertFalse(repository.isLoggedIn)
        assertNull(repository.authToken)
        assertNull(repository.customer.token)
    }
}

/*
 * Tests EpharmaViewModel without any UI. It builds the model after sign-in and the server set-up,
 * polls its status until the movements arrive, and then checks the Success state field by field.
 */
package com.norrorex.main.features.epharma

import com.norrorex.main.features.profile.signInForProfile
import com.norrorex.main.features.profile.waitFor
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ePharma screen's own model: the card from the profile, the movements through the Ktor client. */
@RunWith(RobolectricTestRunner::class)
class EpharmaViewModelTest {

    /**
     * Shared by the class's tests; signInForProfile resets it first.
     */
    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Test
    fun cardFromTheProfileAndMovementsFromTheKtorClient() {
        servers.signInForProfile("600700824")
        servers.control("benefits", """{"epharma":{"card_number":"6375004444","card_status":"processing","balance":80}}""")
        servers.control("epharma-movement", """{"pharmacy_name":"Farmacia Sol","amount":12.5,"sale_date":"2026-01-31T08:00:00"}""")
        // Constructed directly, so loading starts here and runs on other threads; hence the wait
        // below.
        val model = EpharmaViewModel()
        // The safe calls let the poll run while the movements model is still absent or empty.
        waitFor("the movements") { model.status.value.movementsModel?.movements?.isNotEmpty() == true }

        // The cast throws if the status is anything but Success once the movements are in.
        val status = model.status.value as EpharmaStatus.Success
        // The balance is the card's 80 less the single movement of 12.5, which gives 67.5.
        assertEquals(67.5f, status.balance)
        // A "processing" card status maps to processing = true.
        assertEquals(true, status.cardModel.processing)
        assertEquals("6375004444", status.cardModel.cardNumber)
        // single() fails unless exactly one movement is listed. The sale date appears as
        // day/month/two-digit year, and the amount as a Float.
        assertEquals(EpharmaCardMovementListItemModel(false, "31/01/26", "Farmacia Sol", 12.5f), status.movementsModel.movements.single())
    }
}

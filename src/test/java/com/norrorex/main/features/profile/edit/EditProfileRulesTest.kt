/*
 * Checks the edit-profile rules without any screen. check builds an empty customer with only
 * country, id and birth date set, turns it into the layout model, and asks that model for its
 * restriction message; an empty string means the data may be saved. The age tests sit one day
 * either side of a limit computed from today. The CPF test uses the same id under two countries,
 * and the date test pins the default time zone while formatting a picked instant.
 */
package com.norrorex.main.features.profile.edit

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norrorex.main.R
import com.norrorex.main.data.entities.ProfileCustomerDataModel
import com.norrorex.main.features.login.isCpf
import com.norrorex.main.features.profile.toEditProfileLayoutModel
import com.norrorex.ui.composable.formatDateWithTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone

/** P2's rules: the minimum age (16 in Brazil, else 18), the CPF check and the birth date's yyyy-MM-dd form. */
@RunWith(RobolectricTestRunner::class)
class EditProfileRulesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The message the save button shows for a customer of that country, id and birth date ("" saves). */
    private fun check(countryCode: String, id: String, born: LocalDate): String =
        ProfileCustomerDataModel.empty().copy(countryCode = countryCode, id = id, birthDate = born.toString())
            .toEditProfileLayoutModel().let { it.checkRestrictions(context, it) }

    @Test
    fun minimumAgeIs16InBrazilAnd18Elsewhere() {
        // The ages are built from today, so each boundary holds on whatever day the test runs.
        val today = LocalDate.now()
        assertEquals("", check("BR", "123.456.789-09", today.minusYears(16)))
        // Born sixteen years ago plus one day, the customer turns 16 only tomorrow, so Brazil's
        // age message is returned.
        assertEquals(context.getString(R.string.error_legal_age_brazil), check("BR", "123.456.789-09", today.minusYears(16).plusDays(1)))
        assertEquals("", check("ES", "X1234567L", today.minusYears(18)))
        // A customer of exactly 17 is under the 18 required outside Brazil.
        assertEquals(context.getString(R.string.error_legal_age), check("ES", "X1234567L", today.minusYears(17)))
    }

    @Test
    fun brazilAsksForACpfWithRightCheckDigits() {
        val adult = LocalDate.of(1990, 4, 2)
        assertEquals(context.getString(R.string.shared_document_id_error), check("BR", "123.456.789-08", adult))
        // The same id with a wrong check digit passes for ES, so the CPF check is not applied
        // there.
        assertEquals("", check("ES", "123.456.789-08", adult))
        // isCpf rejects an id made of one repeated digit, and also one with only ten digits.
        assertFalse(isCpf("111.111.111-11"))
        assertFalse(isCpf("1234567890"))
    }

    @Test
    fun pickedBirthDateIsTheDayPickedAsYearMonthDay() {
        val zone = TimeZone.getDefault()
        // Sao Paulo is behind UTC, so converting midnight UTC into that zone would fall on the
        // previous day; the expected string shows no such shift.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"))
        try {
            // The picked day is given as midnight UTC of that day, in epoch milliseconds.
            val picked = LocalDate.of(1990, 4, 2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            assertEquals("1990-04-02", formatDateWithTimeZone(picked))
        } finally {
            // Restoring the default zone keeps later tests in the same JVM from running in Sao
            // Paulo time.
            TimeZone.setDefault(zone)
        }
    }
}

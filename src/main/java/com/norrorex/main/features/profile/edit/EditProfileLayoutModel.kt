/*
 * Holds the edit-profile form values and decides whether they can be submitted.
 * hasRequiredFieldsFilledOut checks that the mandatory fields are filled in, and checkRestrictions
 * returns a localized error message, or "" when nothing fails. countryCode turns the typed country
 * name into a locale country code by scanning the available locales. That code selects the
 * Brazil-specific document check and minimum age.
 */
package com.norrorex.main.features.profile.edit

import android.content.Context
import com.norrorex.main.R
import com.norrorex.main.features.login.isCpf
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale

data class EditProfileLayoutModel(
    val name: String,
    val surname: String,
    val gender: String,
    val birthDate: String,
    val idNumber: String,
    val email: String,
    val phone: String,
    val country: String,
    val region: String,
    val postalCode: String,
) {
    /**
     * Country, region and postalCode are optional; an empty value in any of the other seven fields
     * gives false.
     */
    fun hasRequiredFieldsFilledOut(): Boolean {
        return name.isNotEmpty() &&
            surname.isNotEmpty() &&
            gender.isNotEmpty() &&
            birthDate.isNotEmpty() &&
            idNumber.isNotEmpty() &&
            email.isNotEmpty() &&
            phone.isNotEmpty()
    }

    /**
     * Recomputed on every read; it compares against displayCountry in the device's default
     * language, ignoring case, so "Brazil" yields "BR" on an English device; the first matching
     * locale wins, and no match gives null.
     */
    val countryCode: String? get() {
        for (locale in Locale.getAvailableLocales()) {
            if (locale.displayCountry.equals(country, true)) {
                return locale.country
            }
        }
        return null
    }

    /**
     * The country comes from this instance, while idNumber and birthDate come from model. The
     * document check runs first, so a Brazilian entry with a bad id reports only that error.
     * Kotlin's nullable equals makes a null countryCode simply not "br".
     */
    fun checkRestrictions(context: Context, model: EditProfileLayoutModel): String {
        return when {
            countryCode.equals("br", true) && !model.idNumber.isCpf() -> {
                context.getString(R.string.shared_document_id_error)
            }

            // LocalDate.parse throws on an empty or non-yyyy-MM-dd birthDate, so this branch needs
            // a filled, well-formed date.
            !checkHaveMinimumAge(model.birthDate, countryCode) -> {
                if (countryCode.equals("br", true)) {
                    context.getString(R.string.error_legal_age_brazil)
                } else {
                    context.getString(R.string.error_legal_age)
                }
            }

            else -> {
                // Means everything its ok, return ""
                ""
            }
        }
    }

    private fun checkHaveMinimumAge(birthDate: String, countryCode: String?): Boolean {
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val birthDate = LocalDate.parse(birthDate, dateFormatter)
        val currentDate = LocalDate.now()

        // Counts only whole years, so a birth date one day short of the 18th birthday gives 17 and
        // fails outside Brazil.
        val age = Period.between(birthDate, currentDate).years

        return if (countryCode.equals("br", true)) {
            age >= BRAZIL_MINIMUM_AGE
        } else {
            age >= AGE_OF_MAJORITY
        }
    }

    companion object {
        fun empty(): EditProfileLayoutModel {
            return EditProfileLayoutModel(
                name = "",
                surname = "",
                gender = "",
                birthDate = "",
                idNumber = "",
                email = "",
                phone = "",
                country = "",
                region = "",
                postalCode = "",
            )
        }

        private const val BRAZIL_MINIMUM_AGE = 16

        private const val AGE_OF_MAJORITY = 18
    }
}

/*
 * Holds a customer profile as non-null strings and three flags, and derives display text from it:
 * prefixed phone, full name, age in whole years from the birth date, and the country name for the
 * code in the default locale.
 */
package com.norrorex.main.data.entities

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale

data class ProfileCustomerDataModel(
  val hash: String,
  val name: String,
  val surname: String,
  val email: String,
  val id: String,
  val prefix: String,
  val phone: String,
  val gender: String,
  val birthDate: String,
  val countryCode: String,
  val region: String,
  val postalCode: String,
  val isPremium: Boolean,
  val haveOmni: Boolean,
  val haveEpharma: Boolean
) {

  companion object {
    fun empty() = ProfileCustomerDataModel(
      "", "", "", "", "", "",
      "", "", "", "", "",
      "", false, false, false
    )
  }

  val fullPhone: String
    get() = "$prefix $phone"
  fun fullName() = "$name $surname"

  fun age(): String {
    // An empty birth date gives an empty age; any other value must be in yyyy-MM-dd form or the
    // parse throws.
    if (birthDate.isEmpty()) return ""
    val format = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val startDate = LocalDate.parse(birthDate, format)
    val endDate = LocalDate.now()

    return Period.between(startDate, endDate).years.toString()
  }

  fun country(): String {
    return if (countryCode.isEmpty()) "" else Locale("", countryCode).displayCountry

  }
}

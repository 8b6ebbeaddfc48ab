/*
 * Contract for fetching the countries offered at log-in, as either a failure or a list.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.features.login.CountryModel

interface LogInRepository {

    fun getAvailableCountries(): Either<Failure, List<CountryModel>>
}

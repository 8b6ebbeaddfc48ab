/*
 * Fetches country codes from the log-in API, maps them to country models and sorts them by name.
 * The sort uses String's natural order, which is case-sensitive, so a name starting in lower case
 * comes after every name starting in upper case.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.mappers.CodeCountriesMapper
import com.norrorex.main.data.network.client.LogInApiClient
import com.norrorex.main.data.network.client.nonNull
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.map
import com.norrorex.main.features.login.CountryModel

class LogInRepositoryImp(
    private val logInApiClient: LogInApiClient,
    private val countriesMapper: CodeCountriesMapper
) :
    LogInRepository {

    override fun getAvailableCountries(): Either<Failure, List<CountryModel>> {
        return logInApiClient.getAvailableCountries().nonNull().map { codes ->
            countriesMapper.mapFromRemote(codes)
                .sortedBy { countryModel -> countryModel.name }
        }
    }
}

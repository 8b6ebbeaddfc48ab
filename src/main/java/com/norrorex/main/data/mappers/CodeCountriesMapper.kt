/*
 * Builds country models from country codes by pairing each code with its name in the device's
 * default locale.
 */
package com.norrorex.main.data.mappers

import com.norrorex.main.features.login.CountryModel
import java.util.Locale

class CodeCountriesMapper : AbstractDomainModelMapper<List<String>, List<CountryModel>>() {
    override fun mapFromRemote(from: List<String>): List<CountryModel> {
        return from.map {
            CountryModel(
                it,
                Locale("", it).getDisplayCountry(Locale.getDefault())
            )
        }
    }
}

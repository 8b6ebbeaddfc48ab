/*
 * Describes the country picker's states: waiting, failed, or loaded with a default, the visible
 * list, the current selection and the search text.
 */
package com.norrorex.main.features.login

sealed class SelectorCountryState {
    data object Loading : SelectorCountryState()
    data class Loaded(
        val defaultCountry: CountryModel,
        val countries: List<CountryModel>,
        val selectedCountry: CountryModel,
        val query: String,
    ) : SelectorCountryState()
    data object Error : SelectorCountryState()
}

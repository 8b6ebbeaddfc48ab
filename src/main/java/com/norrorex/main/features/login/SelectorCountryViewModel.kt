/*
 * Loads the country list from the login repository, picks a starting country from the device
 * locale, and publishes it as Compose state for a searchable picker. Call loadCountriesList first:
 * until the state becomes Loaded, selectNewCountry and updateQuery do nothing. The full list stays
 * in countriesList, while the state's countries holds only what the current query lets through.
 */
package com.norrorex.main.features.login

import com.norrorex.chat.domain.Failure
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.data.Repository
import com.norrorex.main.data.repositories.LogInRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SelectorCountryViewModel(
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val logInRepository: LogInRepository,
) : ViewModel() {

    private val _state: MutableState<SelectorCountryState> = mutableStateOf<SelectorCountryState>(SelectorCountryState.Loading)
    val state: State<SelectorCountryState> = _state
    /**
     * Unfiltered copy of the last successful load; every filter starts from it, so typing a longer
     * query never narrows an earlier filtered result.
     */
    private var countriesList: List<CountryModel> = listOf()

    fun loadCountriesList() {
        viewModelScope.launch(dispatcherIO) {
            // The first lambda handles failure; Error then stays until loadCountriesList runs
            // again, because the other methods only act on Loaded.
            logInRepository.getAvailableCountries().fold(
                {
                    Log.d("LOAD-", "countriesList error")
                    _state.value = SelectorCountryState.Error
                }, { countries ->
                    Log.d("LOAD-", "countriesList load: $countries")
                    countriesList = countries
                    // Obtener el país con más probabilidad según el código ISO del dispositivo
                    val deviceCountryCode = Locale.getDefault().country.lowercase(Locale.getDefault())
                    val country = countries.find { it.id.equals(deviceCountryCode, ignoreCase = true) }
                        ?: countries.find { it.id.equals("en", ignoreCase = true) } // Fallback a "en" si no se encuentra el país
                        ?: countries.firstOrNull()

                    // If neither the device country nor "en" is in the list, the first country
                    // is used; only an empty list leaves the state Loading.
                    country?.let {
                        // The chosen country fills both defaultCountry and selectedCountry, and
                        // the empty query means the full list is shown.
                        _state.value = SelectorCountryState.Loaded(it, countries, it, "")
                    }
                }
            )
        }
    }

    fun selectNewCountry(countryModel: CountryModel) {
        // Calls made while Loading or Error are ignored.
        if (state.value is SelectorCountryState.Loaded) {
            val stateLoaded = (state.value as SelectorCountryState.Loaded)
            // Choosing a country clears the search and brings back the full list, dropping any
            // filter.
            _state.value = stateLoaded.copy(countries = countriesList, selectedCountry = countryModel, query = "")
        }
    }

    fun updateQuery(query: String) {
        if (state.value is SelectorCountryState.Loaded) {
            val stateLoaded = (state.value as SelectorCountryState.Loaded)
            if (query != "") {
                _state.value = stateLoaded.copy(
                    countries = countriesList.filter {
                        // Matches part of the name or id regardless of case; for example, query
                        // "ar" keeps a country named "Argentina" and one whose id is "AR". The
                        // selected country stays selected even if the filter hides it.
                        it.name.contains(query, ignoreCase = true) ||
                                it.id.contains(query, ignoreCase = true)
                    },
                    query = query
                )
            } else {
                // An empty query restores the full list and keeps the selected country.
                _state.value = stateLoaded.copy(countries = countriesList, query = query)
            }
        }
    }

    /**
     * Sends the code to the shared Repository instance only; neither the state nor selectedCountry
     * is changed here.
     */
    fun setCountryCodeSelected(code: String) {
        Repository.getInstance().setCountrySelectedCode(code)
    }
}

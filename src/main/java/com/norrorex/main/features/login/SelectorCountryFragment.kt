/*
 * Hosts a two-screen Compose flow inside a fragment for choosing a country before login. The
 * fragment asks the view model to load countries once it is created, then draws a NavHost whose
 * screens appear only after the view model's state is Loaded. The first route shows the current
 * choice and can open the picker route, or it can store the chosen country's id and start login.
 * The picker route sends query edits to the view model, and a pick pops back to the first route
 * and passes the new country on.
 */
package com.norrorex.main.features.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.di.Injector
import com.norrorex.ui.theme.NorrorexTheme

class SelectorCountryFragment : Fragment() {

    /**
     * Lazy, so the view model is first fetched by the load call in onCreate.
     */
    private val viewModel: SelectorCountryViewModel by lazy { Injector.getSelectorCountryViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onCreateView runs it once per fragment instance, not again
        // each time the view is rebuilt.
        viewModel.loadCountriesList()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                val navController = rememberNavController()

                // Both routes' lambdas capture and smart-cast this same state snapshot.
                val state = viewModel.state.value

                NorrorexTheme {

                    // The remembered controller keeps the back stack across recompositions, with
                    // "showCountry" as the bottom entry.
                    NavHost(navController = navController, startDestination = "showCountry") {

                        composable("showCountry") {
                            Scaffold {
                                // Until the state is Loaded, the Scaffold stays empty.
                                if (state is SelectorCountryState.Loaded)
                                    WelcomeSelectorCountryLayout(
                                        modifier = Modifier.padding(it),
                                        selectedCountry = state.selectedCountry.name,
                                        navigateToCountrySelector = { country ->
                                            Log.d("CLICKED-", country)
                                            navController.navigate("selectorCountry/${country}")
                                        },
                                        navigateToLogInLayout = {
                                            viewModel.setCountryCodeSelected(state.selectedCountry.id)
                                            BaseActivity.launchLogin(requireActivity())
                                        }
                                    )
                            }
                        }
                        composable("selectorCountry/{country}") {
                            Scaffold {
                                if (state is SelectorCountryState.Loaded) {
                                    // The selectCountry callback pops back to "showCountry" first,
                                    // then hands the new country to the view model.
                                    SelectorCountryLayout(
                                        modifier = Modifier.padding(it),
                                        onQueryValueUpdate = { query ->
                                            viewModel.updateQuery(query)
                                        },
                                        query = state.query,
                                        defaultCountry = state.defaultCountry,
                                        options = state.countries,
                                        selectedCountry = state.selectedCountry,
                                        selectCountry = { newCountry ->
                                            navController.popBackStack()
                                            viewModel.selectNewCountry(newCountry)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

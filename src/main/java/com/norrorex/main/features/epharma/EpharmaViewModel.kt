/*
 * Loads the customer when the view model is created, publishes a Success state with balance and
 * card data, then fetches movements and merges them into that Success state. The status flow
 * starts as Loading and is the only shared state. Both steps run in viewModelScope, and movements
 * are attached only if the status is still Success when they arrive.
 */
package com.norrorex.main.features.epharma

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.api.ApiMovement
import com.norrorex.main.api.NorrorexKtorApi
import com.norrorex.main.data.Repository
import com.norrorex.main.data.newcustomer.CustomerNew
import com.norrorex.main.ui.EpharmaCardModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EpharmaViewModel : ViewModel() {

    val status: MutableStateFlow<EpharmaStatus> = MutableStateFlow(loadingEpharmaStatus())

    init {
        viewModelScope.launch {
            // Only the third callback argument is examined; anything other than a CustomerNew sets
            // the status to Error, and no movements are requested.
            Repository.getInstance().getCustomerNew { _, _, response ->
                if (response is CustomerNew) {
                    status.update {
                        EpharmaStatus.Success(
                            balance = response.epharmaBalance(),
                            cardModel = buildEpharmaCardModel(response)
                        )
                    }
                    // Runs after the Success update so that fetchMovements finds a Success value
                    // to extend.
                    fetchMovements()
                } else {
                    status.update { EpharmaStatus.Error }
                }
            }
        }
    }

    private fun fetchMovements() {
        viewModelScope.launch {
            val response = NorrorexKtorApi().getMovements(Locale.getDefault().language)
            // Reads the status when the response arrives; if it is then Loading or Error, the
            // fetched movements are discarded.
            status.value.let { v ->
                if (v is EpharmaStatus.Success) {
                    EpharmaMovements(
                        loading = false,
                        movements = response.data.map { buildEpharmaCardMovementListItemModel(it) }
                    ).run {
                        // copy keeps the balance and card model and replaces only the movements.
                        status.update { v.copy(movementsModel = this) }
                    }
                }
            }
        }
    }

    private fun buildEpharmaCardModel(customer: CustomerNew) = EpharmaCardModel(
        loading = false,
        cardNumber = customer.epharmaCardNumber(),
        name = customer.fullName(),
        processing = customer.isEpharmaCardProcessing
    )

    private fun buildEpharmaCardMovementListItemModel(apiMovement: ApiMovement) = EpharmaCardMovementListItemModel(
        loading = false,
        date = formatDate(
            outputFormatter = SimpleDateFormat("dd/MM/yy", Locale.getDefault()),
            inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
            date = apiMovement.date
        ),
        concept = apiMovement.pharmacyName,
        amount = apiMovement.amount,
    )

    // Falls back to the raw date when it can't be parsed
    private fun formatDate(
        inputFormatter: SimpleDateFormat,
        outputFormatter: SimpleDateFormat,
        date: String
    ) = try {
        outputFormatter.format(
            inputFormatter.parse(date)
        )
    } catch (_: Exception) {
        date
    }
}

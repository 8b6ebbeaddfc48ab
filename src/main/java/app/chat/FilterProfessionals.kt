package app.chat

import com.norrorex.chat.domain.entities.Professional

fun ProfessionalListViewModel.filterProfessionals(query: String) {
    // Case-insensitive substring match; an empty query keeps every name, other states yield an
    // empty list.
    val professionals: List<Professional> = when (val value = professionalsState.value) {
        is LoadedState -> value.professionals.filter {
            it.name.contains(query, ignoreCase = true)
        }

        is EmptyState -> value.professionals.filter {
            it.name.contains(query, ignoreCase = true)
        }

        else -> listOf()
    }
    professionalsState.postValue(EmptyState(professionals = professionals))
}

package app.chat

import com.norrorex.chat.domain.entities.Professional

fun ProfessionalListViewModel.filterProfessionals(query: String) {
    // Case-insensitive substring match; an empty query keeps every name, other states yield an
    // empty list. A search shown already is filtered again from the whole list that was loaded,
    // kept in professionals, so a shorter query brings back those it had left out.
    val professionals: List<Professional> = when (val value = professionalsState.value) {
        is LoadedState -> value.professionals.also { this.professionals.value = it }.filter {
            it.name.contains(query, ignoreCase = true)
        }

        is EmptyState -> this.professionals.value.orEmpty().filter {
            it.name.contains(query, ignoreCase = true)
        }

        else -> listOf()
    }
    professionalsState.postValue(EmptyState(professionals = professionals))
}

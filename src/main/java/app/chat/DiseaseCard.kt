package app.chat

import com.norrorex.chat.domain.entities.Disease

/**
 * Carries the whole Disease rather than an id, as a ViewState of the disease screen.
 */
data class DiseaseCard(
    val disease: Disease
): ViewState()

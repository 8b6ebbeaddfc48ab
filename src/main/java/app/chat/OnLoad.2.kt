package app.chat

import com.norrorex.chat.domain.entities.Disease

/**
 * Carries the whole Disease rather than an id, as a DiseaseDetailEvent.
 */
data class OnLoad(
    val disease: Disease
): DiseaseDetailEvent()

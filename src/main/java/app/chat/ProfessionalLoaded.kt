package app.chat

import com.norrorex.chat.domain.entities.Professional

// Modelo de evento para un profesional cargado
data class ProfessionalLoaded(val professional: Professional) : Event() {
    /**
     * toString uses the same "OnLoad(...)" label as ReportDownloadState.
     */
    override fun toString(): String = "OnLoad(professional=$professional)"
}

package app.chat

import com.norrorex.chat.data.entities.GetReportsResponse
import com.norrorex.chat.domain.entities.Report

/**
 * Unwraps the response, returning its data field as the list response.
 */
object ReportsDataMapper : (GetReportsResponse) -> List<Report> {
    override fun invoke(value: GetReportsResponse): List<Report> {
        return value.data
    }
}

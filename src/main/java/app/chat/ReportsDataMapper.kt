package app.chat

import com.norrorex.chat.data.entities.GetReportsResponse

/**
 * Unwraps the response, returning its data field as the list response.
 */
object ReportsDataMapper : (GetReportsResponse) -> BaseListResponse<Report> {
    override fun invoke(value: GetReportsResponse): BaseListResponse<Report> {
        return value.data
    }
}

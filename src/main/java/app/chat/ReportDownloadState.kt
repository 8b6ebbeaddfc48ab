/*
 * Event that holds downloaded report data; its toString labels it OnLoad.
 */
package app.chat

import com.norrorex.chat.data.entities.ReportData

data class ReportDownloadState(val reportData: ReportData) {
    override fun toString(): String = "OnLoad(reportData=$reportData)"
}

/*
 * Function value that wraps a raw ResponseBody in ReportData.
 */
package app.chat

import com.norrorex.chat.data.entities.ReportData
import okhttp3.ResponseBody

val ReportMapper = { it: ResponseBody ->
    ReportData(it)
}

/*
 * Wraps a raw okhttp3 ResponseBody as the single data of a report.
 */
package com.norrorex.chat.data.entities

import okhttp3.ResponseBody

data class ReportData(
    val data: ResponseBody,
)

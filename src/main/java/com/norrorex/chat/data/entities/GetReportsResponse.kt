/*
 * Wire wrapper whose data field holds the list of reports.
 */
package com.norrorex.chat.data.entities

import com.norrorex.chat.domain.entities.Report

data class GetReportsResponse(val data: List<Report>)

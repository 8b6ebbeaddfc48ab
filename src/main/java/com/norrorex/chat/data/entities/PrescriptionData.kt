/*
 * Holds an unparsed OkHttp ResponseBody, which is readable once and should be closed.
 */
package com.norrorex.chat.data.entities

import okhttp3.ResponseBody

data class PrescriptionData(val data: ResponseBody)

/*
 * Pairs a prescription with the raw OkHttp body of its download, which may be null.
 */
package com.norrorex.main.features.profile.medical_history

import com.norrorex.main.features.profile.medical_history.prescriptions.PrescriptionModel

import okhttp3.ResponseBody

data class DownloadPrescriptionModel(
    val responseBody: ResponseBody?,
    val prescription: PrescriptionModel,
)

/*
 * Adapts the profile fragment into a callback that forwards each prescription model, unchanged, to
 * the fragment's downloadPrescription.
 */
package com.norrorex.main.features.profile

import com.norrorex.main.features.profile.medical_history.DownloadPrescriptionModel

internal class DownloadPrescriptionHandler(private val fragment: ProfileFragment):
    (DownloadPrescriptionModel) -> Unit {
    override fun invoke(downloadPrescriptionModel: DownloadPrescriptionModel) {
        fragment.downloadPrescription(downloadPrescriptionModel)
    }

}

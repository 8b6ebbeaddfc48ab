/*
 * Pairs a loading flag with the prescription list as one value for display.
 */
package com.norrorex.main.features.profile.medical_history.prescriptions

data class PrescriptionLayoutModel(
    val loading: Boolean,
    val prescriptions: List<PrescriptionModel>
) {
    companion object {
        /**
         * Starting state: loading is true and the list is empty.
         */
        fun empty(): PrescriptionLayoutModel {
            return PrescriptionLayoutModel(
                true, emptyList()
            )
        }
    }
}

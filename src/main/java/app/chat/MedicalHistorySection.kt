package app.chat

/** The rows of the medical-history hub, in order. */
enum class MedicalHistorySection {
    ALLERGIES, DISEASES, MEDICATIONS, REPORTS, PRESCRIPTIONS;

    companion object {
        @JvmField
        val VALUES = values()
    }
}

package com.norrorex.chat.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A professional's report (subjective, objective, analysis, plan); field names are the wire keys. */
@Parcelize
data class Report(
    val uuid: String?,
    val created_at: String?,
    val customer: Person,
    val professional: Person,
    val subjective_data: String?,
    val objective_data: String?,
    val analysis: String?,
    val plan: String?,
    val download_available: Boolean?,
) : Parcelable {
    @Parcelize
    data class Person(val name: String?) : Parcelable
}

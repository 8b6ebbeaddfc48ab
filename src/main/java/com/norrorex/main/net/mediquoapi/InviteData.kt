/*
 * Parcelable invite payload holding an optional professional, so it can travel between Android
 * components.
 */
package com.norrorex.main.net.mediquoapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteData(
    val professional: ProfessionalModel?
) : Parcelable {
    @Parcelize
    data class ProfessionalModel(
        val name: String?,
        val avatar: String?,
        val organization_name: String?,
        val hash: String?
    ) : Parcelable
}

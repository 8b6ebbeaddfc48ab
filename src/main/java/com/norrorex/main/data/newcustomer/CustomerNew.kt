/*
 * Customer model parsed from JSON by Gson, with derived checks on profile completeness and
 * benefits. getEpharmaModel combines epharmaBalance, epharmaCardNumber, fullName and
 * isEpharmaCardProcessing into one non-loading screen model with an empty movements list.
 */
package com.norrorex.main.data.newcustomer

import com.google.gson.Gson
import com.norrorex.main.features.epharma.EpharmaMovements
import com.norrorex.main.features.epharma.EpharmaViewUiModel
import com.norrorex.main.ui.EpharmaCardModel

data class CustomerNew(
    val hash: String? = null,
    var profile: ProfileNew? = null,
    val subscription: SubscriptionNew? = null,
    val benefits: BenefitNew? = null
) {
    /**
     * True only when all five profile fields are null, which includes a null profile.
     */
    val isProfileEmpty: Boolean
        get() = profile?.firstName == null && profile?.lastName == null && profile?.birthDate == null && profile?.email == null && profile?.gender == null
    /**
     * True when any of the five fields is null, so a null profile makes this and isProfileEmpty
     * both true.
     */
    val isProfileIncomplete: Boolean
        get() = profile?.firstName == null || profile?.lastName == null || profile?.birthDate == null || profile?.email == null || profile?.gender == null

    /**
     * Replaces only the profile; the other properties are vals and stay unchanged.
     */
    fun setData(customerNew: CustomerNew) {
        profile = customerNew.profile
    }

    val isEpharmaCardProcessing: Boolean
        get() = benefits?.epharma?.cardStatus == "processing"


    fun fullName(): String {
        return "${profile?.firstName} ${profile?.lastName}"
    }

    fun epharmaCardNumber(): String {
        return benefits?.epharma?.cardNumber.toString()
    }

    fun epharmaBalance(): Float {
        // Falls back to 0 when there is no ePharma benefit or no balance.
        return benefits?.epharma?.balance ?: 0F
    }

    fun hasOmniCard(): Boolean {
        return benefits?.omni != null
    }

    fun hasEpharma(): Boolean {
        return benefits?.epharma != null
    }

    companion object {
        /**
         * Returns null instead of throwing when Gson cannot parse the input.
         */
        fun fromJson(json: String): CustomerNew? {
            val gson = Gson()
            return try {
                gson.fromJson(json, CustomerNew::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getEpharmaModel(): EpharmaViewUiModel {
        return EpharmaViewUiModel(
            loading = false,
            balance = epharmaBalance(),
            cardModel = EpharmaCardModel(
                loading = false,
                cardNumber = epharmaCardNumber(),
                name = fullName(),
                processing = isEpharmaCardProcessing
            ),
            movements = EpharmaMovements(loading = false, movements = listOf())
        )
    }
}

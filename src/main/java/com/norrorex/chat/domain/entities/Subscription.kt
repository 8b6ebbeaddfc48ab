/*
 * Gson maps each snake_case JSON key onto a property, and the annotations let the names differ, as
 * with stripe_id read into id.
 */
package com.norrorex.chat.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so keys missing from the JSON arrive as null.
 */
@Keep
data class Subscription(
    @SerializedName("stripe_id") var id: String?,
    @SerializedName("stripe_plan_type") private var stripePlanType: String?,
    @SerializedName("quantity") var quantity: Long?,
    @SerializedName("trial_ends_at") var trialEndsAt: String?,
    @SerializedName("ends_at") var endsAt: String?,
    @SerializedName("created_at") var createdAt: String?,
    @SerializedName("updated_at") var updatedAt: String?,
    @SerializedName("provider") var provider: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("google_product_id") var productId: String?
)

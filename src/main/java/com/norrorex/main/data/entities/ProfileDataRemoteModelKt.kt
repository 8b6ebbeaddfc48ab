/*
 * Maps a CustomerNew onto the flat profile model, turning any missing field, profile or billing
 * section into an empty string. isPremium is true whenever a subscription plan exists; the last
 * two flags come from calling hasOmniCard and hasEpharma.
 */
@file:JvmName("ProfileDataRemoteModelKt")

package com.norrorex.main.data.entities

import com.norrorex.main.data.newcustomer.CustomerNew

internal fun CustomerNew.toProfileCustomerDataModel() = ProfileCustomerDataModel(
  hash = this.hash ?: "",
  name = this.profile?.firstName ?: "",
  surname = this.profile?.lastName ?: "",
  email = this.profile?.email ?: "",
  id = this.profile?.billing?.taxId ?: "",
  prefix = this.profile?.phonePrefix ?: "",
  phone = this.profile?.phone ?: "",
  gender = this.profile?.gender ?: "",
  birthDate = this.profile?.birthDate ?: "",
  countryCode = this.profile?.billing?.countryCode ?: "",
  region = this.profile?.billing?.region ?: "",
  postalCode = this.profile?.billing?.postalCode ?: "",
  isPremium = this.subscription?.plan != null,
  haveOmni = hasOmniCard(),
  haveEpharma = hasEpharma()
)

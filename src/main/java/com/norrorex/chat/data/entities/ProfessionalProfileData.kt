/*
 * Wire wrapper whose data holds the professional profile, or null.
 */
package com.norrorex.chat.data.entities

import com.norrorex.chat.domain.entities.Professional

data class ProfessionalProfileData(val data: Professional?)

/*
 * A speciality whose id and name may both be null.
 */
package com.norrorex.chat.domain.entities

data class Speciality(val id: String?, val name: String?)

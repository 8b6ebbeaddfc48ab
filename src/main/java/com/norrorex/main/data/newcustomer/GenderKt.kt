/*
 * String constants with the same codes as the Gender enum entries.
 */
package com.norrorex.main.data.newcustomer

const val GENDER_MALE = "male"
const val GENDER_FEMALE = "female"

/*
 * Maps string codes to Gender constants through a map built once from the entries.
 */
package com.norrorex.main.data.newcustomer

enum class Gender(val code: String) {
    MALE("male"), FEMALE("female");

    companion object {
        private val map = Gender.values().associateBy { it.code }

        /**
         * Matching is exact: "male" gives MALE, but "Male" or null gives null.
         */
        fun fromString(code: String?): Gender? {
            code?.let {
                return map[code]
            }
            return null
        }
    }
}

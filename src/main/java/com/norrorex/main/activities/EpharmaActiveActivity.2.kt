package com.norrorex.main.activities

private const val DATE_PICKER_SPINNER = "DATE_PICKER_SPINNER"

private const val DATE_FORMAT = "dd/MM/yyyy"

//Server date format uses a different format from view one
private const val SERVER_DATE_FORMAT = "yyyy-MM-dd"

/**
 * Lowercase and uppercase letters include ñ and Ñ, plus digits, hyphen, dot and space.
 */
private const val VALID_ID_CHARACTERS =
    "abcdefghijklmn\u00f1opqrstuvwxyz" +
            "ABCDEFGHIJKLMN\u00d1" +
            "OPQRSTUVWXYZ" +
            "0123456789" +
            "-. "

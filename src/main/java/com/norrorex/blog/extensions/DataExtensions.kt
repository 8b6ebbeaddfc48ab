package com.norrorex.blog.extensions

/**
 * Converts a list to a simple one-line string without brackets, separated by commas without spaces.
 * Example: ["hello", "world"] -> "hello,world"
 */
fun <E>List<E>.toSimpleList(): String {
    return StringBuilder(this.toString())
            .removePrefix("[")
            .removeSuffix("]")
            .replace(Regex(", "), ",")
}

/**
 * Converts a string ISO 8601 date to dd/MM/yyyy format.
 */
fun String.toSimpleDate(): String {
    // Throws if there is no 'T'; "yyyy-MM-ddThh:mm" becomes "dd/MM/yyyy".
    return this.substring(0, this.indexOf('T')).split("-").reversed().joinToString("/")
}

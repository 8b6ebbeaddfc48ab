package com.norrorex.main.features.login

/**
 * True for a Brazilian CPF whose two check digits are right: 11 digits (dots and dash allowed),
 * not all the same.
 */
fun isCpf(value: String): Boolean {
    val digits = value.filter { it.isDigit() }.map { it - '0' }
    if (digits.size != 11 || value.any { !it.isDigit() && it != '.' && it != '-' } || digits.distinct().size == 1) {
        return false
    }
    fun checkDigit(count: Int): Int {
        val sum = (0 until count).sumOf { digits[it] * (count + 1 - it) }
        val rest = sum * 10 % 11
        return if (rest == 10) 0 else rest
    }
    return checkDigit(9) == digits[9] && checkDigit(10) == digits[10]
}

@JvmName("isCpfText")
fun String.isCpf(): Boolean = isCpf(this)

package app.chat

/**
 * The card form's rules: a Visa number (13 or 16 digits) or a MasterCard one (51-55 or 2221-2720,
 * 16 digits), spaces left out; a CVC of 3 digits.
 */
class AddCreditCardValidator {
    val cardNumberRegex = Regex("4[0-9]{12}([0-9]{3})?")
    val cardNumberAltRegex = Regex("(5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}")
    val cvcRegex = Regex("[0-9]{3}")
}

/** Holds the card form's validator. */
object ContextHolder {
    val addCreditCardValidator = AddCreditCardValidator()
}

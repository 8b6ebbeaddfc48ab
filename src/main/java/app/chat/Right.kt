/*
 * Right case of Either; fold passes its value to rightOp.
 */
package app.chat

data class Right(val b: Any?): Either()

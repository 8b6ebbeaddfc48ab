/*
 * Left case of Either, wrapping a nullable value of any type.
 */
package app.chat

data class Left(val a: Any?): Either()

/*
 * Holds one value, either Left or Right, with constructors, type checks, unchecked accessors and
 * fold. Left and Right use Nothing for the unused side, so covariance lets each fit any Either.
 */
package com.norrorex.main.domain

sealed class Either<out L, out R> {

    companion object {
        fun <L> left(value: L): Either<L, Nothing> = Left(value)
        fun <R> right(value: R): Either<Nothing, R> = Right(value)
    }

    val isLeft get() = this is Left
    val isRight get() = this is Right

    /**
     * Reading the absent side throws NoSuchElementException; check isLeft or isRight first, or use
     * fold.
     */
    val leftValue: L
        get() = when (this) {
            is Left -> this.a
            is Right -> throw NoSuchElementException()
        }
    val rightValue: R
        get() = when (this) {
            is Left -> throw NoSuchElementException()
            is Right -> this.b
        }

    fun <T> fold(leftOp: (L) -> T, rightOp: (R) -> T): T =
        when (this) {
            is Left -> leftOp(leftValue)
            is Right -> rightOp(rightValue)
        }

    data class Left<out L>(val a: L) : Either<L, Nothing>()

    data class Right<out R>(val b: R) : Either<Nothing, R>()
}

/*
 * Holds a value of any type in one of two cases, Left or Right, and dispatches on which case is
 * present.
 */
package app.chat

import java.util.NoSuchElementException

sealed class Either {
    /**
     * Each branch calls only the accessor matching its case, so the accessor inside fold never
     * throws.
     */
    fun fold(leftOp: (Any?) -> Any?, rightOp: (Any?) -> Any?): Any? = when (this) {
        is Left -> leftOp(leftOrThrow())
        is Right -> rightOp(rightOrThrow())
    }

    fun leftOrThrow() = when (this) {
        is Left -> a
        is Right -> throw NoSuchElementException()
    }

    fun rightOrThrow() = when (this) {
        is Left -> throw NoSuchElementException()
        is Right -> b
    }
}

package com.norrorex.main.domain

/**
 * Transforms `Either<L, R>` to `Either<L, T>` by applying [fn] to right values
 * and returning the Either it produces.
 *
 * @receiver the original error or success value.
 * @param fn The operation to apply over Either.Right.
 * @return An Either
 */
inline fun <T,L,R> Either<L,R>.flatMap (fn: (value: R) -> Either<L, T>):Either<L,T>{
    // A Left is rebuilt with the same value so only the right type changes; fn never runs for a
    // Left, so a chain stops at the first Left.
    return  when(this){
       is Either.Left -> Either.left<L>(this.a)
        else -> fn(this.rightValue)
    }
}

/**
 * Transforms `Either<L, R>` to `Either<L, T>` by applying [rightOp] to right values.
 *
 * @receiver the original error or success value.
 * @param rightOp The operation to apply over Either.Right.
 * @return An Either
 */
inline fun <T, L, R> Either<L, R>.map(rightOp: (R) -> T): Either<L, T> = when(this){
    is Either.Left -> Either.left<L>(this.a)
    else -> Either.right<T>(rightOp(this.rightValue))
}

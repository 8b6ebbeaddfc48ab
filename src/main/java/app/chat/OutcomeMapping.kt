/*
 * Outcome's map and flatMap apply the function only to Success values, passing Failure through.
 */
package app.chat

internal fun Outcome.flatMap(fn: (Any?) -> Outcome): Outcome =
  when (this) {
    is Failure -> Failure(value)
    is Success -> fn(value)
  }

internal fun Outcome.map(rightOp: (Any?) -> Any?): Outcome =
  when (this) {
    is Failure -> Failure(value)
    is Success -> Success(rightOp(value))
  }

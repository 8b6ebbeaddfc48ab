/*
 * Adapts a lambda into a lifecycle Observer that hands each change, possibly null, straight to
 * that lambda.
 */
package com.norrorex.main.activities

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class EpharmaActiveActivityObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
	override fun equals(other: Any?): Boolean {
		// Equal only to another adapter observer wrapping the same function, so two wrappers
		// around one lambda count as one observer.
		return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
	}

	override val functionDelegate: Function<*>
		get() = function

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}

	override fun onChanged(t: T?) {
		function.invoke(t)
	}
}

/*
 * Singleton callable returning ChatInitializerHolder.instance, typed only as Any, on each call.
 */
package app.chat

import kotlin.jvm.functions.Function0

object LazyProvider : Function0<Any> {

    override fun invoke(): Any = ChatInitializerHolder.instance
}

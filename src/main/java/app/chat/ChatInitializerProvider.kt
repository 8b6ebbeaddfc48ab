/*
 * Function object that hands back ChatInitializerHolder.value on every invocation.
 */
package app.chat

import com.norrorex.chat.ChatInitializer
import kotlin.jvm.functions.Function0

val ChatInitializerProvider = object : Function0<ChatInitializer> {
    override fun invoke(): ChatInitializer = ChatInitializerHolder.value
}

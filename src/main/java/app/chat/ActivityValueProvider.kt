/*
 * Creates an ActivityValue per call, pairing AppDependencies' context with contextResultHolder's
 * current value.
 */
package app.chat

object ActivityValueProvider : () -> ActivityValue {
    override fun invoke(): ActivityValue = with(AppDependencies) {
        ActivityValue(context, contextResultHolder.value)
    }
}

/*
 * Each invocation returns a new VideoCallViewModelFactory, built with no arguments or shared
 * state.
 */
package chat

object VideoCallViewModelFactoryProvider : () -> VideoCallViewModelFactory {
    override fun invoke(): VideoCallViewModelFactory = VideoCallViewModelFactory()
}

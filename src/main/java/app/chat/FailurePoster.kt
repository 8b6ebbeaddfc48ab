package app.chat

import com.norrorex.chat.domain.Failure

/**
 * Function object usable wherever a (Failure) -> Unit callback is expected.
 */
class FailurePoster(

	) : (Failure) -> Unit {
		override fun invoke(it: Failure) {
		}
	}

/*
 * Failure callback for loadProfessional: posts FailurePoster to professionalResult, dropping the
 * failure's details.
 */
package app.chat

import com.norrorex.chat.domain.Failure

class FailureObserver(private val activity: Chat) : (Failure) -> Unit {

    override fun invoke(it: Failure) {
        activity.professionalResult.postValue(FailurePoster)
    }
}

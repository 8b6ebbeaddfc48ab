/*
 * Success callback for loadProfessional: posts each professional, wrapped in ProfessionalLoaded,
 * to the chat's professionalResult.
 */
package app.chat

import com.norrorex.chat.domain.entities.Professional

class ProfessionalObserver(private val activity: Chat) : (Professional) -> Unit {

    override fun invoke(it: Professional) {
        activity.professionalResult.postValue(ProfessionalLoaded(it))
    }
}

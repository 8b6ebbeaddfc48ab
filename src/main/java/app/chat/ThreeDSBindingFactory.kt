/*
 * Inflates the ThreeDSActivity view binding with that activity's layout inflater; each call
 * creates a new binding.
 */
package app.chat

import com.norrorex.chat.presentation.features.appointment.threeds.ThreeDSActivity
import com.norrorex.main.databinding.NorrorexActivityThreeDSBinding as ThreeDSBinding

class ThreeDSBindingFactory(private val activity: ThreeDSActivity) :
    () -> ThreeDSBinding {

    override fun invoke(): ThreeDSBinding =
        ThreeDSBinding.inflate(activity.layoutInflater)
}

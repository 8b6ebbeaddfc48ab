/*
 * Creates a new ProfessionalsAdapter that is tied to the given fragment each time it is invoked.
 */
package app.chat

import com.norrorex.chat.presentation.features.professionals.ProfessionalListFragment

class ProfessionalAdapterProvider(val fragment: ProfessionalListFragment) : Function0<ProfessionalsAdapter>
{
	override fun invoke() : ProfessionalsAdapter {
		return ProfessionalsAdapter(fragment)
	}
}

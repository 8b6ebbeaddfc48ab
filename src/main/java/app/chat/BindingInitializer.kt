/*
 * Inflates a new ProfessionalListBinding from the fragment's layout inflater each time it is
 * invoked.
 */
package app.chat

import com.norrorex.chat.presentation.features.professionals.ProfessionalListFragment

class BindingInitializer(val fragment: ProfessionalListFragment) : Function0<ProfessionalListBinding>
{
	override fun invoke() : ProfessionalListBinding {
		return ProfessionalListBinding.inflate(fragment.layoutInflater)
	}
}

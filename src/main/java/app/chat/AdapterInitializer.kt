/*
 * Builds a ProfessionalSelectionAdapter on each call and routes selections to the fragment's
 * processProfessionalSelection.
 */
package app.chat

import com.norrorex.chat.presentation.features.professionals.ProfessionalListFragment

class AdapterInitializer(val fragment: ProfessionalListFragment) : Function0<ProfessionalSelectionAdapter>
{
	override fun invoke() : ProfessionalSelectionAdapter {
		// requireContext throws if the fragment has no context when this runs.
		return ProfessionalSelectionAdapter(fragment.requireContext(), fragment::processProfessionalSelection)
	}
}

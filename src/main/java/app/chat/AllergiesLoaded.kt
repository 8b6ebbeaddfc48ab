/*
 * Carries a successfully loaded allergy list as an AllergiesAction value.
 */
package app.chat

import com.norrorex.chat.domain.entities.Allergy

data class AllergiesLoaded(val allergies: List<Allergy>) : AllergiesAction()

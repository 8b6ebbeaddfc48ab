/*
 * Carries the allergy to be put as an AllergyAction value.
 */
package app.chat

import com.norrorex.chat.domain.entities.Allergy

data class PutAllergy(val allergy: Allergy) : AllergyAction()

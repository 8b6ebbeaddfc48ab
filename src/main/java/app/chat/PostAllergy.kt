/*
 * Carries the allergy to be posted as an AllergyAction value.
 */
package app.chat

import com.norrorex.chat.domain.entities.Allergy

data class PostAllergy(val allergy: Allergy) : AllergyAction()

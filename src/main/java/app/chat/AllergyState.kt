package app.chat

import com.norrorex.chat.domain.entities.Allergy

/** What the allergy screen shows: loaded, saved or deleted (both close it), or an error. */
sealed class AllergyState
data class AllergyLoaded(val allergy: Allergy) : AllergyState()
object AllergySaved : AllergyState()
object AllergyDeleted : AllergyState()

/** What the allergies list shows: the loaded list or an error. */
sealed class AllergiesAction

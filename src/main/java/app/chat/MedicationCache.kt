/*
 * Keeps medications keyed by id in a public mutable map, with no methods of its own.
 */
package app.chat

import com.norrorex.chat.domain.entities.Medication

class MedicationCache {
    val map = mutableMapOf<Long, Medication>()
}

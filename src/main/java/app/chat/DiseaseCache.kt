/*
 * Keeps Disease entries in a mutable map keyed by Long id.
 */
package app.chat

import com.norrorex.chat.domain.entities.Disease

class DiseaseCache {
    val map = mutableMapOf<Long, Disease>()
}

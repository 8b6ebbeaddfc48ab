package app.chat

import com.norrorex.chat.data.entities.ExternalAllergy
import com.norrorex.chat.domain.entities.Allergy

/** Maps the server's allergy to the one kept in the cache. */
class AllergyCacheMapper {
    fun postResponseToEntity(external: ExternalAllergy) =
        Allergy(id = external.id, name = external.name, severity = external.severity, description = external.description)
}

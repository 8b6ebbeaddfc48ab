/*
 * Data class subtype of DiseaseRequest whose only field overrides the parent's disease property.
 */
package app.chat

import com.norrorex.chat.domain.entities.Disease

data class PostDisease(
    override val disease: Disease
) :
    DiseaseRequest()

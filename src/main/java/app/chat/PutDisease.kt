/*
 * Holds a Disease as a DiseaseRequest, with the same shape as PostDisease, so only the type tells
 * the two apart.
 */
package app.chat

import com.norrorex.chat.domain.entities.Disease

data class PutDisease(
    override val disease: Disease
) :
    DiseaseRequest()

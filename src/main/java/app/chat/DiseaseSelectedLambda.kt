/*
 * Turns a Disease callback into a DiseaseSelected action posted on the screen.
 */
package app.chat

import com.norrorex.chat.domain.entities.Disease

class DiseaseSelectedLambda(
    private val screen: DiseaseScreen,
) : (Disease) -> Unit {
    override fun invoke(disease: Disease) {
        screen.action.postValue(DiseaseSelected(disease))
    }
}

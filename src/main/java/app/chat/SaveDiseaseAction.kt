/*
 * Sends a domain Disease to the API as an ExternalDisease, with both optional dates turned into
 * text, through a SaveExternalDiseaseCall run by ApiRequest. OutcomeMapper.map pairs that result
 * with MapSavedDiseaseLambda, and fold routes the outcome so only a successful save reaches
 * PostDiseaseLambda, which posts CloseView.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalDisease
import com.norrorex.chat.domain.entities.Disease
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope

internal class SaveDiseaseAction(
    private val activity: DiseaseViewModel,
    private val disease: Disease
) {
    // Converts the disease to its external form, saves it and reports the outcome to the view model.
    suspend operator fun invoke(scope: CoroutineScope) {
        // One repository supplies both the API client here and the mapper input below.
        val useCase = activity.diseasesRepository
        val client = useCase.client
        OutcomeMapper.map(
            ApiRequest.run(
                SaveExternalDiseaseCall(
                    api = client,
                    disease = ExternalDisease(
                        id = disease.id,
                        name = disease.name,
                        description = disease.description,
                        diagnosis_date = disease.diagnosisDate?.let { date ->
                            try {
                                // A set date becomes year-month-day hour:minute:second text in the
                                // default locale and time zone; a null date stays null.
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                            } catch (e: ParseException) {
                                null
                            }
                        },
                        resolution_date = disease.resolutionDate?.let {
                            try {
                                // Uses the same pattern as the diagnosis date, so both fields
                                // reach the API in one format.
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it)
                            } catch (e: ParseException) {
                                null
                            }
                        }
                    )
                )
            ),
            MapSavedDiseaseLambda(useCase = useCase)
        ).fold(
            // the disease screen has no failed state: a failed save leaves it open
            { },
            PostDiseaseLambda(activity = activity)
        )
    }
}

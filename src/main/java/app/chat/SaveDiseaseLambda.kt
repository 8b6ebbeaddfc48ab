/*
 * Maps a Disease to an ExternalDisease, turning its dates into text, then queues a PUT request
 * through the presenter's API client. Failures and successes are reported back to the activity.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalDisease
import com.norrorex.chat.domain.entities.Disease
import java.text.ParseException
import java.text.SimpleDateFormat

class SaveDiseaseLambda(private val activity: DiseaseActivity, private val disease: Disease)
{
	fun save()
	{
		val presenter: DiseaseContract.Presenter = this.activity.presenter
		val apiClient: NorrorexChatApi = presenter.apiClient
		val diseaseId = disease.id
		// The external id is the same value as the disease id, so the request carries one id
		// twice.
		val externalDiseaseId = disease.id
		val diseaseName = disease.name
		val diseaseDescription = disease.description
		val diagnosisDate = disease.diagnosisDate
		var diagnosisDateString: String? = null
		var resolutionDateString: String? = null
		if (diagnosisDate != null)
		{
			try
			{
				// The format is year-month-day followed by 24-hour time, with no zone marker, so
				// the text reflects the device's default time zone.
				val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				diagnosisDateString = dateFormat.format(diagnosisDate)
			}
			catch (ignored: ParseException)
			{
				diagnosisDateString = null
			}
		}
		val resolutionDate = disease.resolutionDate
		if (resolutionDate != null)
		{
			try
			{
				val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				resolutionDateString = dateFormat.format(resolutionDate)
			}
			catch (ignored: ParseException)
			{
				resolutionDateString = null
			}
		}
		// Either date string stays null when the source date is null.
		val externalDisease = ExternalDisease(externalDiseaseId, diseaseName, diseaseDescription, diagnosisDateString, resolutionDateString)
		// Sends the mapped disease and reports the outcome back to the activity
		ApiRequestFactory.create<ExternalDisease>(PutDiseaseCall.from(SaveExternalDiseaseTask(apiClient, diseaseId, externalDisease)), IgnoreResponseBodyLambda<ExternalDisease>(presenter, disease)).enqueue(PostErrorLambda(this.activity), DiseaseSuccessLambda(this.activity))
	}
}

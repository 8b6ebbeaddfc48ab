/*
 * Posts loaded reports as OnLoadReports; postValue allows calling from background threads.
 */
package app.chat

import com.norrorex.chat.domain.entities.Report

class ReportsLoadedCallback(private val viewModel: ReportsViewModel) : (List<Report>) -> Unit {

    override fun invoke(reports: List<Report>) {
        viewModel.reportsLiveData.postValue(OnLoadReports(reports))
    }
}

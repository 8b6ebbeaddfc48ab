package app.chat

/** What the reports screen asks its view model: load the list, or download one report. */
sealed class ReportsAction
object LoadReportsRequest : ReportsAction()
sealed class DownloadAction : ReportsAction()

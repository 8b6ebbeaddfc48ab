/*
 * Carries the uuid that identifies a report to load, as plain data.
 */
package app.chat

data class LoadReport(
    val uuid: String
)

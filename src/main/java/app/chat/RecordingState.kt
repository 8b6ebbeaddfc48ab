package app.chat

/** The input bar shows the text field while Idle and the voice-note bar while Recording. */
enum class RecordingState { Idle, Recording }

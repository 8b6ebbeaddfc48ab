package app.chat

/**
 * Declares no body; its only state is the AppContextHolder passed in.
 */
class AppointmentStatusMapper2(
    val preferencesEncrypt: AppContextHolder
)

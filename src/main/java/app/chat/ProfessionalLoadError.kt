package app.chat

/** The professional's profile could not be loaded. */
object ProfessionalLoadError : Event()

package app.chat

/** Base of the one-off results a screen's view model posts. */
abstract class Event

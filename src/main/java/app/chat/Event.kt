package app.chat

/** Base of the states the report and prescription screens observe. */
abstract class Event

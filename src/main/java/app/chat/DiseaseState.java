package app.chat;

/** A State of the Disease screen. */
public abstract class DiseaseState {}

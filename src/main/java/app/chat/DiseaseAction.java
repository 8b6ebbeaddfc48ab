/*
 * Common base type for the disease actions, such as LoadDisease and DeleteDisease.
 */
package app.chat;

public abstract class DiseaseAction {
}

/*
 * Abstract base type with no members; LoadMedication extends it.
 */
package app.chat;

public abstract class ChatAction {
}

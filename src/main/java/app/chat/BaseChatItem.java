/*
 * Empty abstract base type; CloseEvent extends it as a shared singleton.
 */
package app.chat;

public abstract class BaseChatItem {
}

/*
 * Interface declaring no methods, so implementers must supply nothing.
 */
package app.chat;

public interface ChatListener {
}

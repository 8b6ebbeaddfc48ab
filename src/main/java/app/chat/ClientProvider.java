/*
 * Empty marker interface with no methods.
 */
package app.chat;

public interface ClientProvider {
}

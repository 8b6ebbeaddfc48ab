/*
 * Empty abstract base for actions; NoAction extends it.
 */
package app.chat;

public abstract class BaseAction {
}

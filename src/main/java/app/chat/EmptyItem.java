/*
 * Final subclass of BaseItem that adds no fields or methods.
 */
package app.chat;

public final class EmptyItem extends BaseItem {
}

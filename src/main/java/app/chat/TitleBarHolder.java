/*
 * Holds one shared instance in INSTANCE, created eagerly when the class is initialized.
 */
package app.chat;

public final class TitleBarHolder extends TitleBarBase {
    public static final TitleBarHolder INSTANCE = new TitleBarHolder();
}

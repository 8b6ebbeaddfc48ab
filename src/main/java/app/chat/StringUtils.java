/*
 * Appends s and then ch to the given builder and returns the builder's whole text, earlier content
 * included.
 */
package app.chat;

public abstract class StringUtils {
    public static String appendChar(final StringBuilder builder, final String s, final char ch) {
        return builder.append(s).append(ch).toString();
    }
}

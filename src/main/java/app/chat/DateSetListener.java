/*
 * Callback taking a picked date's year, month and day as integers.
 */
package app.chat;

public interface DateSetListener {
    void onDateSet(int year, int month, int dayOfMonth);
}

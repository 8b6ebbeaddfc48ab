/*
 * Turns timestamp strings of the form yyyy-MM-dd'T'HH:mm:ssZZ into a Date or into text in another
 * pattern, and compares two Calendars by calendar day. Failures of any kind come back as null
 * rather than an exception, with the stack trace printed.
 */
package app.chat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DateUtils {
    @Nullable
    public static final String formatDate(@Nullable String str, @NotNull String newFormat) {
        String format = null;
        Calendar calendar = null;
        if (str != null) {
            try {
                // ZZ reads a numeric zone offset such as +0100, so an input without an offset
                // fails to parse and leads to a null result.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault());
                // if parsing fails the calendar is cleared and null is returned
                calendar = Calendar.getInstance();
                calendar.setTime(simpleDateFormat.parse(str));
            } catch (Exception exc) {
                calendar = null;
                exc.printStackTrace();
            }
        }
        // Reached with a null calendar when str was null or could not be parsed, so the method
        // returns null without formatting.
        if (calendar != null) {
            try {
                // An invalid newFormat pattern throws here; it is caught below and the result
                // stays null.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(newFormat, Locale.getDefault());
                format = simpleDateFormat2.format(calendar.getTime());
            } catch (Exception exc2) {
                exc2.printStackTrace();
            }
        }
        return format;
    }

    public static final boolean isSameDay(@NotNull Calendar calendar, @NotNull Calendar c) {
        // Fields 0, 1 and 6 are ERA, YEAR and DAY_OF_YEAR, so two instants on the same day match
        // whatever their hour, each read in its own calendar's time zone.
        return calendar.get(0) == c.get(0) && calendar.get(1) == c.get(1) && calendar.get(6) == c.get(6);
    }

    @Nullable
    public static final Date parseDate(@NotNull String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault());
            // Only ParseException is caught, so the caller sees null for text that doesn't match
            // the pattern.
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}

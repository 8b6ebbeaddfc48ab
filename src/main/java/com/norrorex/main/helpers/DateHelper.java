package com.norrorex.main.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsing, formatting and age, in the patterns the callers pass.
 */
public class DateHelper {

    /** The server's timestamps, e.g. "2024-05-01T10:30:00.000000Z" (UTC). */
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /** The date in the given pattern, or null when it doesn't parse. */
    public static Calendar parseDate(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = new SimpleDateFormat(format, Locale.US).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Calendar calendar, String format) {
        if (calendar == null) {
            return null;
        }
        return new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
    }

    /** Whole years from the date to today, or null when it doesn't parse. */
    public static Integer calculateAge(String date, String format) {
        Calendar birth = parseDate(date, format);
        if (birth == null) {
            return null;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** A server timestamp (UTC; fractions of a second and zone suffix ignored), or null. */
    public static Calendar parseDateFromServer(String date) {
        if (date == null || date.length() < 19) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date.substring(0, 19)));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Now, as a server timestamp. */
    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}

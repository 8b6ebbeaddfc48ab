/*
 * Models a professional as delivered in a JSON list, with the chat room that holds recent messages
 * and the pending count. It also holds weekly schedules whose period bounds are minutes compared
 * against the current minute shifted into the professional's timezone. getNextSchedule and
 * getTextSchedule turn those schedules into localized availability text, adding back the
 * difference between device and professional offsets for display. Both return null when schedules
 * or the offset are missing, or when the professional is on holidays.
 */
package com.norrorex.main.data;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrorex.main.R;
import com.norrorex.main.helpers.DateHelper;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Doctor {
    public static final int ROLE_COMMERCIAL = 1;
    public static final int ROLE_ADMINISTRATIVE = 2;
    public static final int ROLE_DOCTOR = 3;
    public static final int ROLE_MEDICAL_SUPPORT = 4;
    public static final int ROLE_FREEMIUM_DOCTOR = 5;

    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    public String name;
    public String hash;
    public String avatar;
    public String speciality;
    public String specialityHtml;
    public Integer status;
    public Integer roomId;
    public Integer app_role_id;
    public Room room;
    public List<Schedule> schedules;
    public String overview;
    public Integer timezone_offset;
    public Integer on_holidays;

    /**
     * Treats the first message in the room list as the latest one; returns null when there is no
     * room or no message.
     */
    public Message getLastMessage() {
        if (room != null && room.messages != null && room.messages.size() > 0) {
            return room.messages.get(0);
        } else
            return null;
    }

    /**
     * Returns 0 rather than null when the room or its count is missing.
     */
    public Long getPendingMessageCount() {
        if (room != null && room.pendingMessages != null) {
            return room.pendingMessages;
        } else
            return 0L;
    }

    public class Room {
        public List<Message> messages;
        public Long pendingMessages;
    }

    public class Message {
        public String string;
        public Long createdAt;
        public String type;
    }

    /**
     * Never returns null: a null Gson result or any exception gives an empty list, and the
     * exception is printed.
     */
    public static List<Doctor> arrayFromJson(String jsonString) {
        try {
            Type listType = new TypeToken<ArrayList<Doctor>>(){}.getType();
            List<Doctor> doctors = new Gson().fromJson(jsonString, listType);
            return doctors != null ? doctors : new ArrayList<Doctor>();
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }
    }

    public String getNextSchedule(Context context) {
        // Prevent NPE
        if (this.schedules == null || timezone_offset == null) return null;

        if (on_holidays != null && on_holidays == 1) {
            return null;
        }

        // The current day and minute are shifted by removing the device offset and adding the
        // professional's offset. For example, with device offset 120, professional offset 60 and
        // device minute 600, currentTime is 540.
        String currentDayOfWeek = DateHelper.getCurrentDayOfWeekName(-DateHelper.getTimeZoneOffsetInMinutes() + timezone_offset);
        long currentTime = DateHelper.getCurrentMinute() - DateHelper.getTimeZoneOffsetInMinutes() + timezone_offset;
        // This is the inverse shift, used to show schedule minutes in device time. In the example
        // above, a period ending at 720 is displayed as 780.
        int offset = -timezone_offset + DateHelper.getTimeZoneOffsetInMinutes();
        if (this.status == STATUS_ONLINE) {
            // Online now, look for the end of the current period today
            for (Schedule schedule : this.schedules) {
                if (
                        schedule.active == 1
                        && schedule.day.equalsIgnoreCase(currentDayOfWeek)
                ) {
                    // A second start at or before the first end marks a single period, which then
                    // spans from the first start to the second end. All bounds are strict, so the
                    // exact start minute does not count as inside.
                    if (
                            schedule.start_second_period <= schedule.end_first_period // The is only 1 period
                            && schedule.start_first_period < currentTime && schedule.end_second_period > currentTime
                    ) {
                        return String.format(context.getString(R.string.home_schedule_1), DateHelper.formatTimeFromMinutes(schedule.end_second_period + offset));
                    }
                    // Inside the second period, the end of that period is reported.
                    if (schedule.start_second_period < currentTime && schedule.end_second_period > currentTime) {
                        return String.format(context.getString(R.string.home_schedule_1), DateHelper.formatTimeFromMinutes(schedule.end_second_period + offset));
                    }
                    // Inside the first period, the end of that period is reported.
                    if (schedule.start_first_period < currentTime && schedule.end_first_period > currentTime){
                        return String.format(context.getString(R.string.home_schedule_1), DateHelper.formatTimeFromMinutes(schedule.end_first_period + offset));
                    }
                }
            }
        } else if (this.app_role_id != Doctor.ROLE_MEDICAL_SUPPORT){
            // Next date is today, lets look for the next period
            for (Schedule schedule : this.schedules) {
                if (
                        schedule.active == 1
                        && schedule.day.equalsIgnoreCase(currentDayOfWeek)

                ) {
                    // The first period is checked before the second, so the earliest later start
                    // of today's schedule wins.
                    if (schedule.start_first_period > currentTime) {
                        return String.format(context.getString(R.string.home_schedule_2), DateHelper.formatTimeFromMinutes(schedule.start_first_period + offset));
                    } else if (schedule.start_second_period > currentTime) {
                        return String.format(context.getString(R.string.home_schedule_2), DateHelper.formatTimeFromMinutes(schedule.start_second_period + offset));
                    }
                }
            }

            // It goes for 2 weeks ahead to find available schedules
            int days = DateHelper.getCurrentDayOfWeekIndex(-DateHelper.getTimeZoneOffsetInMinutes() + timezone_offset) + 1;
            boolean isToday = false;
            while (days < 14) {

                // Example: days 9 gives offsetDay 2. getWeekdays is 1-based with Sunday at index
                // 1, so dayNames[3] is Tuesday.
                int offsetDay = days%7;
                DateFormatSymbols dfs = new DateFormatSymbols(new Locale("en", "US"));
                String[] dayNames = dfs.getWeekdays();

                for (Schedule schedule : this.schedules) {
                    if (
                            schedule.active == 1
                            && schedule.day.equalsIgnoreCase(dayNames[offsetDay + 1])
                    ) {
                        // Passes start from tomorrow, so they name the weekday in the
                        // device locale.
                        if (isToday) {
                            return String.format(context.getString(R.string.home_schedule_3), DateHelper.formatTimeFromMinutes(schedule.start_first_period + offset));
                        } else {
                            // Shows the weekday in the device locale together with the first
                            // period start, converted to device time.
                            return String.format(context.getString(R.string.home_schedule_4), DateHelper.getDayOfWeekName(offsetDay + 1, Locale.getDefault()), DateHelper.formatTimeFromMinutes(schedule.start_first_period + offset));
                        }
                    }
                }

                isToday = false;
                days++;
            }
        }

        return null;
    }

    /**
     * Builds one line per active schedule whose day can be localized, joined with newlines.
     * Returns null when no line was produced.
     */
    public String getTextSchedule(Context context) {
        if (this.schedules == null || timezone_offset == null) return null;

        if (on_holidays != null && on_holidays == 1) {
            return null;
        }

        int offset = -timezone_offset + DateHelper.getTimeZoneOffsetInMinutes();

        String text = null;
        for (int i=0; i< this.schedules.size(); i++) {
            try {
                Schedule schedule = this.schedules.get(i);
                if (schedule.active == 1) {
                    String day = DateHelper.getLocalizeDayOfWeek(context, schedule.day);

                    if (day != null) {
                        // Capitalizes only the first letter of the localized day name.
                        day = day.substring(0, 1).toUpperCase() + day.substring(1);

                        if (text == null) {
                            text = "";
                        } else {
                            text += "\n";
                        }

                        // Here an end equal to the next start counts as one period, whereas
                        // getNextSchedule treats equal bounds as a single period too. Only a
                        // strictly earlier end gives the two-period format.
                        if (
                                schedule.end_first_period < schedule.start_second_period // Two periods
                        ) {
                            text += String.format(
                                context.getString(R.string.doctor_schedule_2),
                                day,
                                DateHelper.formatTimeFromMinutes(schedule.start_first_period + offset),
                                DateHelper.formatTimeFromMinutes(schedule.end_first_period + offset),
                                DateHelper.formatTimeFromMinutes(schedule.start_second_period + offset),
                                DateHelper.formatTimeFromMinutes(schedule.end_second_period + offset)
                            );
                        } else {
                            text += String.format(
                                context.getString(R.string.doctor_schedule_1),
                                day,
                                DateHelper.formatTimeFromMinutes(schedule.start_first_period + offset),
                                DateHelper.formatTimeFromMinutes(schedule.end_second_period + offset)
                            );
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Bundle bundle = new Bundle();
                bundle.putString("error_class", e.getClass().getName());
                FirebaseAnalytics.getInstance(context).logEvent("error_doctor_getTextSchedule", bundle);
            }

        }

        return text;
    }
}

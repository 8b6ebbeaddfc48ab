/*
 * Maps AppointmentTypeRemoteModel ordinals to case numbers, future to 1 and past to 2, once at
 * class initialization; any other or missing constant keeps slot 0 and matches neither case.
 */
package app.chat;

import com.norrorex.main.data.entities.AppointmentTypeRemoteModel;

// Ordinal-to-case lookup used by switches over AppointmentTypeRemoteModel.
public abstract class AppointmentTypeMapper {
    public static final int[] SWITCH_MAPPING;

    static {
        int[] mapping = new int[AppointmentTypeRemoteModel.values().length];
        try {
            mapping[AppointmentTypeRemoteModel.future.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentTypeRemoteModel.past.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAPPING = mapping;
    }
}

/*
 * Turns each AppointmentStatusRemoteModel constant's ordinal into a fixed case number from 1 to 8,
 * so a switch can branch on SWITCH_MAPPING[status.ordinal()] with labels that do not depend on the
 * enum's order. The table is built once, when the class is initialized.
 */
package app.chat;

import com.norrorex.main.data.entities.AppointmentStatusRemoteModel;

// Ordinal-to-case lookup used by switches over AppointmentStatusRemoteModel.
public abstract class AppointmentStatusMapper {
    public static final int[] SWITCH_MAPPING;

    static {
        // Sized by the enum's constant count at run time; any slot not set below stays 0, which
        // matches no case.
        int[] mapping = new int[AppointmentStatusRemoteModel.values().length];
        // Each try swallows NoSuchFieldError, so a constant missing from the enum at run time
        // leaves its slot 0 instead of failing class initialization. For example, if finished were
        // the third constant, mapping[2] would hold 6.
        try {
            mapping[AppointmentStatusRemoteModel.pending.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentStatusRemoteModel.expired.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentStatusRemoteModel.accepted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentStatusRemoteModel.declined.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentStatusRemoteModel.cancelled.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentStatusRemoteModel.finished.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentStatusRemoteModel.unpaid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AppointmentStatusRemoteModel.free_of_charge.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAPPING = mapping;
    }
}

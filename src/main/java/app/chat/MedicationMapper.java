/*
 * Holds one shared INSTANCE, created at class load, and no other members.
 */
package app.chat;

public final class MedicationMapper {
    public static final MedicationMapper INSTANCE = new MedicationMapper();
}

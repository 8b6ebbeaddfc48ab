/*
 * Provides one shared, field-less PrescriptionEvent through INSTANCE for every use.
 */
package app.chat;

public final class LoadPrescriptionsEvent extends PrescriptionEvent {
    public static final LoadPrescriptionsEvent INSTANCE = new LoadPrescriptionsEvent();
}

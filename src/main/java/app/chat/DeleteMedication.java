/*
 * Value object for deleting one medication, as a kind of MedicationAction; equality, hashing and
 * the text form all depend only on the id.
 */
package app.chat;

public final class DeleteMedication extends MedicationAction {
    public final long id;

    public DeleteMedication(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteMedication)) {
            return false;
        }
        return this.id == ((DeleteMedication) obj).id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "DeleteMedication(id=" + this.id + ")";
    }
}

/*
 * Chat action that asks for one medication by its numeric id. Equality, hash code and text form
 * all depend on the id alone, so two instances with the same id match as map or set keys.
 */
package app.chat;

public final class LoadMedication extends ChatAction {

    public final long id;

    public LoadMedication(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null.
        if (!(o instanceof LoadMedication)) return false;
        LoadMedication medication = (LoadMedication)o;
        return id == medication.id;
    }

    @Override
    public final int hashCode() {
        return (Long.hashCode(id));
    }

    @Override
    public final String toString() {
        return "LoadMedication(id="+ id + ")";
    }
}

/*
 * An action asking to load the disease with the given id. Equality and the hash depend only on the
 * id, so two requests for the same disease are interchangeable as set members or map keys.
 */
package app.chat;

public final class LoadDisease extends DiseaseAction {
    public final long id;

    public LoadDisease(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadDisease)) return false;
        final LoadDisease other = (LoadDisease) obj;
        if (id != other.id) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // This matches equals: equal ids give equal hashes.
        return Long.hashCode(id);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoadDisease");
        // For example, id 7 prints as "LoadDisease(id=7)".
        sb.append("(id=").append(id).append(")");
        return sb.toString();
    }
}

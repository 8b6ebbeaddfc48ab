/*
 * Immutable AllergyAction carrying the id of an allergy to load; equality, hash and string form
 * all derive from the id alone.
 */
package app.chat;

public final class LoadAllergy extends AllergyAction {
    public final long id;

    public LoadAllergy(long id) {
        super();
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof LoadAllergy && this.id == ((LoadAllergy) other).id;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        // An id of 7 gives LoadAllergy(id=7).
        return "LoadAllergy(id=" + this.id + ")";
    }
}

/*
 * Immutable AllergyAction carrying the id of an allergy to delete; equality, hash and string form
 * all derive from the id alone.
 */
package app.chat;

public final class DeleteAllergy extends AllergyAction {
    public final long id;

    public DeleteAllergy(long id) {
        super();
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof DeleteAllergy && this.id == ((DeleteAllergy) other).id;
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
        // An id of 42 gives DeleteAllergy(id=42).
        return "DeleteAllergy(id=" + this.id + ")";
    }
}

/*
 * An action asking to delete the disease with the given id. Two instances are equal exactly when
 * their ids match, and the hash comes from the id alone, so duplicate requests collapse in sets
 * and map keys.
 */
package app.chat;

public final class DeleteDisease extends DiseaseAction {
    public final long id;

    public DeleteDisease(long id) {
        this.id = id;
    }

    @Override
   public final boolean equals(Object obj) {
     if (this == obj) return true;
     if (!(obj instanceof DeleteDisease)) return false;
      DeleteDisease other = (DeleteDisease) obj;
     // The class is final, so the instanceof check above keeps equality symmetric.
     if (id != other.id) return false;

     return true;
   }

    @Override
   public final int hashCode() {
     return Long.hashCode(id);
   }

    @Override
   public final String toString() {
     StringBuilder sb = new StringBuilder();
     sb.append("DeleteDisease");
     // For example, id 42 prints as "DeleteDisease(id=42)".
     sb.append("(id=").append(id).append(")");
     return sb.toString();
   }

}

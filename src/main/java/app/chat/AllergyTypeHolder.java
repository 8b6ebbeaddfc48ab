/*
 * Singleton subclass of the empty TypeTokenBase, shared through INSTANCE.
 */
package app.chat;

public final class AllergyTypeHolder extends TypeTokenBase {
    public static final AllergyTypeHolder INSTANCE = new AllergyTypeHolder();
}

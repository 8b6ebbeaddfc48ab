/*
 * Empty abstract base; AllergyTypeHolder extends it.
 */
package app.chat;

public abstract class TypeTokenBase {

}

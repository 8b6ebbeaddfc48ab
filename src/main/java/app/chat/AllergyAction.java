/*
 * Empty abstract base that the allergy actions DeleteAllergy and LoadAllergy extend.
 */
package app.chat;

public abstract class AllergyAction {
}

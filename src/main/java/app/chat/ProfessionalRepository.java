/*
 * Declares no methods; it serves only as a shared type.
 */
package app.chat;

public interface ProfessionalRepository {
}

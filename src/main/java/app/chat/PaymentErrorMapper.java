/*
 * Final class with no fields, constructors or methods.
 */
package app.chat;

public final class PaymentErrorMapper {
}

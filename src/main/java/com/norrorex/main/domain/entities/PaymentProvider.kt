/*
 * The payment providers an appointment can name.
 */
package com.norrorex.main.domain.entities

enum class PaymentProvider {
    MANGOPAY, MERCADOPAGO,
}

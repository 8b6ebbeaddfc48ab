/*
 * Defines exactly two provider constants, mangopay and mercadopago, named in lower case.
 */
package com.norrorex.main.data.entities

enum class PaymentProviderRemoteModel {
    mangopay,
    mercadopago
}

/*
 * Converts each remote payment provider constant into its domain PaymentProvider, and the
 * exhaustive when fails to compile if a provider is unmapped.
 */
package com.norrorex.main.data.mappers

import com.norrorex.main.data.entities.PaymentProviderRemoteModel
import com.norrorex.main.domain.entities.PaymentProvider

class PaymentProviderMapper {
    fun transform(paymentProviderRemoteModel: PaymentProviderRemoteModel): PaymentProvider {
        return when (paymentProviderRemoteModel) {
            PaymentProviderRemoteModel.mangopay -> PaymentProvider.MANGOPAY
            PaymentProviderRemoteModel.mercadopago -> PaymentProvider.MERCADOPAGO
        }
    }
}

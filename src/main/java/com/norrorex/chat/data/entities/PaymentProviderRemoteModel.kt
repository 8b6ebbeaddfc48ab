package com.norrorex.chat.data.entities

/** The chat part reads the same wire model as the main app. */
typealias PaymentProviderRemoteModel = com.norrorex.main.data.entities.PaymentProviderRemoteModel

/*
 * Passes the Omni web view request straight through to OmniApiClient and returns its Either of
 * Failure or data unchanged.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.entities.OmniCardResponseData
import com.norrorex.main.data.network.client.OmniApiClient
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure

class OmniRepository(private val omniApiClient: OmniApiClient) {
    fun getOmniWebViewUrl(): Either<Failure, OmniCardResponseData> = omniApiClient.getOmniWebViewUrl()

}

/*
 * Loads the e-pharma benefit movements with Ktor. Each call builds its own CIO client with JSON
 * content negotiation, sends the caller's language and the repository's auth token as headers, and
 * decodes the body into ApiMovementsResponse.
 */
package com.norrorex.main.api

import com.norrorex.main.data.Repository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.serialization.kotlinx.json.json

class NorrorexKtorApi {
    private val baseUrl: String = "https://api.example/"

    suspend fun getMovements(language: String): ApiMovementsResponse {
        val client = HttpClient(CIO) {
            install(ContentNegotiation) {
                json() // Kotlinx Serialization JSON
            }
        }

        val url = "${baseUrl}profile/v1/benefits/epharma/movements"

        // The finally block closes the per-call client whether the request and decoding succeed or
        // throw, so no client outlives the call.
        try {
            // GET HttpResponse
            val response: HttpResponse = client.get(url) {
                headers {
                    append("Accept-Language", language)
                    append("Authorization", "bearer ${Repository.getInstance().getAuthToken()}")
                }
            }

            return response.body()
        } finally {
            client.close()
        }
    }
}

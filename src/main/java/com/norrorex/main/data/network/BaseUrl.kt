/*
 * Holds the fixed base URLs, one per backend host, shared through the companion object.
 */
package com.norrorex.main.data.network

class BaseUrl {
	companion object {
		private const val isDev = false
		val sdk = "https://sdk.health-app.example/"
		val chat = "https://chat-server.health-app.example/"
		val doctors = "https://chat.health-app.example/api/"

	}
}

/*
 * Holds an ApiClient3 instance and marks it as a ClientProvider.
 */
package app.chat

class ClientHolder(val client: ApiClient3) : ClientProvider

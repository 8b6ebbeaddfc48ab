/*
 * Holder that only exposes the wrapped ApiClient as a public property.
 */
package app.chat

class ApiClient2(val apiClient: ApiClient) {
}

/*
 * Holds an ApiClient instance and marks it as a DataSourceProvider.
 */
package app.chat

class DataSourceHolder(val client: ApiClient) : DataSourceProvider

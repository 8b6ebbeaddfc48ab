/*
 * Groups an ApiClient4 with a Mapper; the converters in this package read only the mapper.
 */
package app.chat

class AppointmentRepository2(
    val apiClient: ApiClient4,
    val mapper: Mapper
)

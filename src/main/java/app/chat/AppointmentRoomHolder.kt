/*
 * Declares a class built from an AppointmentRoomMapper, with no members of its own.
 */
package app.chat

class AppointmentRoomHolder(appointmentRoomMapper: AppointmentRoomMapper)

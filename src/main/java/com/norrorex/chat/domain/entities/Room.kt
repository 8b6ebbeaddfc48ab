/*
 * A chat room with its id, status and current appointment, all nullable.
 */
package com.norrorex.chat.domain.entities

data class Room(val id: Int?, val status: RoomStatus?, val currentAppointment: AppointmentRoom?)

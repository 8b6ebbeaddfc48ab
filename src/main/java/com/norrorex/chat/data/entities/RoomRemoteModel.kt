/*
 * Immutable data classes that model a chat room as received, with nested types for its latest
 * message, its metadata, its customer and its current call. Every property is nullable, so code
 * reading these objects must handle each value being absent.
 */
package com.norrorex.chat.data.entities

import java.util.Date

/**
 * No property has a default value, so each constructor call must pass every argument, using null
 * where a value is unknown.
 */
data class RoomRemoteModel(
  val room_id: Int?,
  val need_to_read: Boolean?,
  val pending_messages: Int?,
  val total_tracking_messages: Int?,
  val status: String?,
  val blocked_by: String?,
  val title: String?,
  val avatar: String?,
  val is_open: Boolean?,
  val type: String?,
  val answered: Int?,
  val need_to_answer: Boolean?,
  val pendingMessages: Int?,
  val api_key: String?,
  val updated_at: Date?,
  val last_message: LastMessageRemoteModel?,
  val meta: MetaRemoteModel?,
  val customer: CustomerRemoteModel?,
  val current_appointment: AppointmentRoomRemoteModel?,
  val current_call: CurrentCall?,
) {
  /**
   * The status and auto fields are plain Ints here and are not mapped to any enum.
   */
  data class LastMessageRemoteModel(
    val roomId: Int?,
    val messageId: String?,
    val string: String?,
    val status: Int?,
    val type: String?,
    val fromUserHash: String?,
    val auto: Int?,
    val createdAt: Date?,
    val deletedAt: Date?,
  )

  /**
   * The birth_date field stays a String, while banned_at is a Date.
   */
  data class MetaRemoteModel(
    val hash: String?,
    val is_premium: Boolean?,
    val banned_at: Date?,
    val speciality_color: String?,
    val speciality_alias: String?,
    val country_code: String?,
    val birth_date: String?,
  )

  data class CustomerRemoteModel(
    val hash: String?,
    val name: String?,
    val is_premium: Boolean?,
    val banned_at: Date?,
  )

  /**
   * The session field is nullable too, so reading a session id needs null checks at both levels.
   */
  data class CurrentCall(
    val uuid: String?,
    val type: String?,
    val session: Session?,
  ) {
    data class Session(
      val session_id: String?,
      val customer_token: String?,
    )
  }
}

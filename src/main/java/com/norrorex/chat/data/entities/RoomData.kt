/*
 * Wraps a room model under data, and that room may be absent.
 */
package com.norrorex.chat.data.entities

data class RoomData(val data: RoomRemoteModel?)

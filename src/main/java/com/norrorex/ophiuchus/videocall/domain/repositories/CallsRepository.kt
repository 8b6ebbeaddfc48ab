/*
 * Declares the suspending call actions of pick up, hang up and reject with permissions, each
 * giving a Boolean result for a possibly null call id.
 */
package com.norrorex.ophiuchus.videocall.domain.repositories

import com.norrorex.ophiuchus.videocall.datasource.Permission

interface CallsRepository {
    suspend fun pickUpCall(callId: String?): Boolean
    suspend fun hangUpCall(callId: String?): Boolean
    suspend fun rejectCall(callId: String?, permissions: Permission): Boolean
}

/*
 * Holds one domain Failure in a plain wrapper with no behaviour.
 */
package app.chat

import com.norrorex.chat.domain.Failure

class RoomFailureResult(val failure: Failure)

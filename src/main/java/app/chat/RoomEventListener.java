/*
 * Forwards a socket room event to the owner: the roomId goes to the id callback, then the whole
 * object goes to the event callback.
 */
package app.chat;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

public final class RoomEventListener implements Emitter.Listener {
    public final ChatConnection owner;

    public RoomEventListener(ChatConnection owner) {
        this.owner = owner;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        // The cast sits outside the try, so a payload that is not a JSONObject throws to the
        // emitter.
        JSONObject roomEvent = (JSONObject) args[0];
        try {
            if (roomEvent.has("roomId")) {
                if (this.owner.roomIdCallback != null) {
                    this.owner.roomIdCallback.onRoomId(roomEvent.getInt("roomId"));
                }
                if (this.owner.eventCallback != null) {
                    this.owner.eventCallback.onEvent(roomEvent);
                }
            }
        } catch (Exception e) {
            // An unreadable roomId or a throwing id callback is printed here and also skips the
            // event callback.
            e.printStackTrace();
        }
    }
}

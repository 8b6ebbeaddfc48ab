/*
 * Socket listener that reads roomId from a JSON payload and passes it to the owner's room-id
 * callback, ignoring payloads without that key.
 */
package app.chat;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

public final class RoomIdListener implements Emitter.Listener {
    public final ChatConnection owner;

    public RoomIdListener(ChatConnection owner) {
        this.owner = owner;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        try {
            // The cast is inside the try, so a payload of another type is printed rather than
            // thrown.
            JSONObject obj = (JSONObject) args[0];
            if (obj.has("roomId")) {
                int roomId = obj.getInt("roomId");
                if (this.owner.roomIdCallback != null) {
                    this.owner.roomIdCallback.onRoomId(roomId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

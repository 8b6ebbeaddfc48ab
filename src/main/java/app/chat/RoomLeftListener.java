/*
 * Same shape as RoomIdListener, but the roomId goes to the owner's room-left callback, and
 * payloads lacking roomId are dropped.
 */
package app.chat;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

public final class RoomLeftListener implements Emitter.Listener {
    public final ChatConnection owner;

    public RoomLeftListener(ChatConnection owner) {
        this.owner = owner;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        try {
            JSONObject obj = (JSONObject) args[0];
            if (obj.has("roomId")) {
                // getInt also accepts a numeric string such as "7"; other values throw and are
                // printed below.
                int roomId = obj.getInt("roomId");
                if (this.owner.roomLeftCallback != null) {
                    this.owner.roomLeftCallback.onRoomId(roomId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

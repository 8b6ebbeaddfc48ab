/*
 * Passes a room status to the chat screen, on the UI thread if asked, but only for the room the
 * screen shows.
 */
package app.chat;

import com.norrorex.chat.domain.entities.RoomStatus;
import com.norrorex.chat.presentation.features.chat.ChatActivity;

public final class RoomStatusHandler {
    public final ChatActivity activity;

    public RoomStatusHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public final void updateRoomStatusOnUiThread(int roomId, RoomStatus status) {
        activity.runOnUiThread(() -> updateRoomStatus(roomId, status));
    }

    public final void updateRoomStatus(int roomId, RoomStatus status) {
        try {
            // userId is parsed as the room id; a parse failure is caught and nothing renders.
            if (roomId != Integer.parseInt(activity.userId)) return;
            activity.renderByStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

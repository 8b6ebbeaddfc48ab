/*
 * Mirrors the typing-start handler: hides the typing indicator when a typing-stop signal arrives
 * for the displayed room.
 */
package app.chat;

import com.norrorex.chat.presentation.features.chat.ChatActivity;

public final class TypingStopHandler {
    public final ChatActivity activity;

    public TypingStopHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public final void removeTypingOnUiThread(int roomId) {
        activity.runOnUiThread(() -> removeTyping(roomId));
    }

    public final void removeTyping(int roomId) {
        try {
            // Ids of other rooms are ignored; a userId that fails to parse is caught and nothing
            // changes.
            if (roomId == Integer.parseInt(activity.userId)) {
                activity.removeTyping();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

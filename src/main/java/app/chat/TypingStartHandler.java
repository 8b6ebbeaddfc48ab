/*
 * Shows the typing indicator on the chat screen when a typing-start signal arrives for the room it
 * displays.
 */
package app.chat;

import com.norrorex.chat.presentation.features.chat.ChatActivity;

public final class TypingStartHandler {
    public final ChatActivity activity;

    public TypingStartHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public final void addTypingOnUiThread(int roomId) {
        activity.runOnUiThread(() -> addTyping(roomId));
    }

    public final void addTyping(int roomId) {
        try {
            // Other rooms are ignored; an unparsable userId is caught and skipped.
            if (roomId == Integer.parseInt(activity.userId)) {
                activity.addTyping();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Takes an incoming chat message as JSON and applies it to the chat screen, either directly or
 * after posting the work onto the UI thread.
 */
package app.chat;

import com.norrorex.chat.presentation.features.chat.ChatActivity;

import org.json.JSONObject;

public final class ChatMessageReceivedHandler {
    public final ChatActivity activity;

    public ChatMessageReceivedHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public final void handleOnUiThread(JSONObject json) {
        activity.runOnUiThread(() -> handle(json));
    }

    public final void handle(JSONObject json) {
        try {
            // A missing type key throws here, so the typing indicator is not removed and the
            // message is not added.
            String type = json.getString("type");
            if (type.equalsIgnoreCase("string")) {
                activity.sendEvent("chat_message_received", json.getString("string"));
            }

            // Runs for every message type, not just string messages.
            activity.removeTyping();
            activity.addMessage(json, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Turns a message-update JSON object into a single updateMessage call on the chat screen, either
 * directly or after posting it to the UI thread.
 */
package app.chat;

import com.norrorex.chat.presentation.features.chat.ChatActivity;

import org.json.JSONObject;

public final class MessageUpdateHandler {
    public final ChatActivity activity;

    public MessageUpdateHandler(ChatActivity activity) {
        this.activity = activity;
    }

    public final void updateOnUiThread(JSONObject json) {
        activity.runOnUiThread(() -> update(json));
    }

    public final void update(JSONObject json) {
        try {
            // messageId and status are required; if either is absent or has the wrong type, the
            // exception is caught below and no update happens.
            String messageID = json.getString("messageId");
            int status = json.getInt("status");
            // Optional fields become null when their key is absent, so the activity can tell
            // missing values apart from zero or empty ones.
            Long time = json.has("time") ? json.getLong("time") : null;
            String thumbUrl = json.has("thumbUrl") ? json.getString("thumbUrl") : null;
            String imageUrl = json.has("imageUrl") ? json.getString("imageUrl") : null;
            Long imageWidth = json.has("imageWidth") ? json.getLong("imageWidth") : null;
            Long imageHeight = json.has("imageHeight") ? json.getLong("imageHeight") : null;
            String fileUrl = json.has("fileUrl") ? json.getString("fileUrl") : null;
            String fileName = json.has("fileName") ? json.getString("fileName") : null;
            Long fileSize = json.has("fileSize") ? json.getLong("fileSize") : null;
            // When attachment is present both of its keys are read, so a missing one aborts the
            // whole update rather than yielding null.
            String attachmentType = json.has("attachment") ? json.getJSONObject("attachment").getString("type") : null;
            String attachmentDuration = json.has("attachment") ? json.getJSONObject("attachment").getString("druatino") : null;
            activity.updateMessage(messageID, status, time, thumbUrl, imageUrl, imageWidth, imageHeight, fileUrl, fileName, fileSize, attachmentType, attachmentDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

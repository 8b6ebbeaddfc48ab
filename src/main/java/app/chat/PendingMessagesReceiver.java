/*
 * Broadcast receiver tied to the chat screen: a banned flag shows the banned dialog and closes the
 * screen; otherwise it raises a pending-messages notification unless the message is for the open
 * room.
 */
package app.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norrorex.chat.fcm.NorrorexFirebaseMessagingService;
import com.norrorex.chat.presentation.common.views.BaseActivity;
import com.norrorex.chat.presentation.features.chat.ChatActivity;

import java.util.Objects;

public final class PendingMessagesReceiver extends BroadcastReceiver {
    public final ChatActivity activity;

    public PendingMessagesReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The flag must be present and true; a missing bundle or key counts as not banned.
        boolean isBanned = bundle != null && bundle.containsKey("banned") && bundle.getBoolean("banned");
        if (isBanned) {
            BaseActivity.showBannedDialog(context);
            activity.finish();
            return;
        }

        Integer roomId;
        try {
            // Null extras make requireNonNull throw, which leaves roomId null; a missing key
            // yields Bundle's default of 0.
            roomId = Objects.requireNonNull(intent.getExtras()).getInt("roomId");
        } catch (Exception e) {
            e.printStackTrace();
            roomId = null;
        }

        // Notify unless the message belongs to the room that is currently open
        if (activity.professional == null || roomId == null || Integer.parseInt(activity.userId) != roomId) {
            NorrorexFirebaseMessagingService.showPendingMessagesNotification(activity, roomId, null, null);
        }
    }
}

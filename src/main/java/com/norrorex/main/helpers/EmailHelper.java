/*
 * Builds one mailto intent that carries the recipient, subject and body as extras, and starts it
 * directly.
 */
package com.norrorex.main.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app with a message ready to send.
 */
public class EmailHelper {

    public static void send(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app takes the intent, it is retried through the system chooser, titled with
            // the subject.
            context.startActivity(Intent.createChooser(intent, subject));
        }
    }
}

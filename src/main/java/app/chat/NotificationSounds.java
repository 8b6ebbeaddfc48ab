/*
 * Holds the device's default ringtone URI, resolved once when the class loads.
 */
package app.chat;

import android.media.RingtoneManager;
import android.net.Uri;

public abstract class NotificationSounds {

    public static final Uri DEFAULT_URI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
}

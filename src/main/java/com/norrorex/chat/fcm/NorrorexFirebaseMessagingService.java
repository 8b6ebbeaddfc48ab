/*
 * Receives Firebase Cloud Messaging pushes and acts only on those whose data payload has module
 * "consultations". It then branches on the "type" field to send local broadcasts, refresh the
 * installation, or post system notifications. The instance callback forwards to a static handler,
 * so other code can pass messages in directly. For a new message, it first sends a local broadcast
 * to running screens and posts a notification only when no receiver matched and the user is
 * authenticated. Every notification here uses one high-importance channel and an icon taken from
 * manifest metadata, with a bundled fallback.
 */
package com.norrorex.chat.fcm;

import app.chat.ApiResult;
import app.chat.AppointmentService;
import app.chat.InstallationInfo;
import app.chat.ProfessionalNotificationRunnable;
import app.chat.ProfessionalRepository;
import app.chat.ResultFailure;
import app.chat.SdkModule;
import app.chat.Success;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.norrorex.chat.R;
import com.norrorex.chat.data.AuthHelper;
import com.norrorex.chat.domain.Failure;
import com.norrorex.chat.domain.entities.Professional;
import com.norrorex.chat.domain.entities.ProfessionalRoom;
import com.norrorex.chat.presentation.features.chat.ChatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Handle FCM messages.
 */
public class NorrorexFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Fixed id for the unread-messages notification: posting again under it replaces the earlier
	 * one. hidePendingMessagesNotificationByRoom adds a room id to it as an offset.
	 */
	public static final int NOTIFICATION_TYPE_PENDING_MESSAGES = 1234;
	/**
	 * Channel id shared by all notifications built here. Android allows createNotificationChannel
	 * to be called again with an existing id, so each builder below re-registers it before
	 * posting.
	 */
	public static final String NOTIFICATION_CHANNEL_ID = "norrorexChatId";

	/**
	 * Handles a "silent" push by sending a fresh InstallationInfo through the auth helper; nothing
	 * is shown to the user.
	 */
	private static void processSilentPush() {
		Context context = SdkModule.getAppContext();
		AuthHelper authHelper = (AuthHelper) SdkModule.getAuthHelper().getValue();
		authHelper.putInstallation(
				new InstallationInfo()
		);
	}

	/**
	 * Shows a free-text notification titled with the app label; tapping it opens the app's launch
	 * activity.
	 */
	public static void showGenericNotification(@NonNull Context context, String message) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(
				new NotificationChannel(
						NOTIFICATION_CHANNEL_ID,
						context.getString(R.string.norrorex_notification_channel_medical_chat),
						NotificationManager.IMPORTANCE_HIGH
				)
		);

		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// labelRes is 0 when the app label is a literal string rather than a resource, and then
		// nonLocalizedLabel supplies the title.
		int stringId = applicationInfo.labelRes;

		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
						.setSmallIcon(getNotificationIconResourceId(context))
						.setColor(context.getResources().getColor(R.color.norrorex_notification_color))
						.setContentTitle(stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId))
						.setContentText(message)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
						.setAutoCancel(true)
						.setPriority(NotificationCompat.PRIORITY_HIGH)
						.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);


		Intent openAppIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Using the current time as the request code keeps each PendingIntent distinct, and
		// FLAG_CANCEL_CURRENT replaces any earlier one that has the same code.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				context,
				(int) System.currentTimeMillis(),
				openAppIntent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
		);

		builder.setContentIntent(pendingIntent);

		// A random id keeps each generic push as its own notification instead of replacing the
		// previous one.
		notificationManager.notify(new Random().nextInt(), builder.build());
	}

	/**
	 * Show the generic "unread messages" notification.
	 *
	 * @param context context
	 */
	public static void showPendingMessagesNotification(@NonNull Context context) {
		// Nulls select the defaults: the app label as title, the unread-messages string as text,
		// and the launch intent as tap action.
		showPendingMessagesNotification(context, null, null, null);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Forwards to the static handler, with this service as the context.
		super.onMessageReceived(remoteMessage);
		onMessageReceived(this, remoteMessage);
	}
	/**
	 * Handle a push of the consultations module.
	 *
	 * @param context context
	 * @return false if the message could not be read or is not for the consultations module
	 */
	public static boolean onMessageReceived(Context context, RemoteMessage message) {
		// Returns false only when the payload cannot be converted or its module is not
		// "consultations". Past that check it returns true even for an unknown type or a failure
		// while handling, because the second catch absorbs the exception.
		JSONObject data;
		try {
			Map<String, String> payload = message.getData();
			Gson gson = new Gson();
			// The string map is serialized with Gson and parsed again so JSONObject getters can be
			// used. getInt on "room_id" still works on a string value such as "42", because
			// JSONObject coerces it.
			data = new JSONObject(gson.toJson(payload));
			data.toString();
			if (!data.has("module")) {
				return false;
			}

			String module = data.getString("module");
			if (!module.equals("consultations")) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}


		try {
			// Types match case-insensitively, so "MESSAGE_CREATED" reaches the first case. A
			// missing "type" throws here, which leaves the message counted as handled with no
			// action.
			String typeStr = data.getString("type").toLowerCase(Locale.ROOT);
			switch (typeStr) {
				case "message_created":
					Integer roomId = null;
					if (data.has("room_id")) {
						roomId = data.getInt("room_id");
						// If an open screen has registered for the action, it receives the room id
						// and no notification is posted. A push without room_id does nothing.
						boolean localBroadcastWorked = sendLocalBroadcast(context, roomId);
						if (!localBroadcastWorked) {
							Context appContext = SdkModule.getAppContext();
							if (((AuthHelper) SdkModule.getAuthHelper().getValue()).isAuthenticated())
								showPendingMessagesNotification(context, roomId, null, null);
						}
					}
					break;
				case "silent":
					processSilentPush();
					break;
				case "open_url":
					if (data.has("message") && data.has("url")) {
						showOpenUrlNotification(context, data.getString("message"), data.getString("url"));
					}
					break;
				// Accepted as a consultations push, but no action is taken for it.
				case "rating_request":
					break;
				case "generic_push":
					if (data.has("message")) {
						showGenericNotification(context, data.getString("message"));
					}
					break;
				case "user_banned":
					SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date();
					String f = fmt.format(date);

					// Ban and unban reuse the message-received action but carry only a boolean
					// "banned" extra. A receiver of that action therefore gets either a roomId
					// extra or a banned extra.
					sendBanLocalBroadcast(context, true);
					break;
				case "user_unbanned":
					sendBanLocalBroadcast(context, false);
					break;
				default:
					break;
			}
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Builds the unread-messages notification. If the room id belongs to a cached professional
	 * with an avatar, posting is handed to ProfessionalNotificationRunnable on the main thread;
	 * otherwise a generic notification is posted here.
	 */
	public static void showPendingMessagesNotification(
			Context context, Integer roomId, String titleOverride, String contentTextOverride
	) {
		// Uses the same app-label fallback as showGenericNotification when no title is given.
		if (titleOverride == null) {
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			int stringId = applicationInfo.labelRes;
			titleOverride = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
		}
		String contentText = (contentTextOverride == null ?
				context.getString(R.string.norrorex_push_unread_messages) : contentTextOverride);


		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel(
						NOTIFICATION_CHANNEL_ID,
						context.getString(R.string.norrorex_notification_channel_medical_chat),
						NotificationManager.IMPORTANCE_HIGH
				)
		);


		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
						.setSmallIcon(getNotificationIconResourceId(context))
						.setColor(context.getResources().getColor(R.color.norrorex_notification_color))
						.setContentTitle(titleOverride)
						.setContentText(contentText)
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(contentText))
						.setAutoCancel(true)
						.setPriority(NotificationCompat.PRIORITY_HIGH)
						.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);


		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Professional pro = null;

		/// Personalized push with Professional's name and image
		if (roomId != null) {
			ProfessionalRepository repository = (ProfessionalRepository) SdkModule.getProfessionalRepository().getValue();
			int id = roomId;
			// Look up the professional whose room has the given id
			Iterator iterator = ((AppointmentService) repository).getProfessionalsCache().getProfessionals().iterator();
			// Linear scan of the cached professionals for a room id equal to roomId. Professionals
			// with no room or a null room id are skipped, and the first match wins.
			Professional found = null;
			while (iterator.hasNext()) {
				Professional candidate = (Professional) iterator.next();
				ProfessionalRoom room = candidate.getRoom();
				if (room == null) {
					continue;
				}
				Integer candidateRoomId = room.getId();
				if (candidateRoomId != null && candidateRoomId.intValue() == id) {
					found = candidate;
					break;
				}
			}
			// Only a Success whose professional has a non-null avatar takes the personalized path.
			// A matched professional without an avatar falls through to the generic notification,
			// exactly as a missing one does.
			ApiResult res;
			if (found != null) {
				res = new Success(found);
			} else {
				Failure failure = new Failure(Failure.Type.UNKNOWN, "No professional with roomId " + id + ".");
				res = new ResultFailure(failure);
			}
			if (res instanceof Success && ((Professional) ((Success) res).getValue()).getAvatar() != null) {
				pro = (Professional) ((Success) res).getValue();
				builder.setContentTitle(pro.getName());

				// Tapping opens ChatActivity with the professional's hash under "doctorUserHash",
				// instead of the launch activity.
				Intent openAppIntent = new Intent(context, ChatActivity.class);
				openAppIntent.putExtra("doctorUserHash", pro.getHash());
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context,
						(int) System.currentTimeMillis(),
						openAppIntent,
						PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
				);
				builder.setContentIntent(pendingIntent);


				// The runnable receives the prepared builder, the manager and the room id, and
				// posting is left to it on the main looper. Returning here keeps the generic path
				// below from also posting.
				Handler mainHandler = new Handler(context.getMainLooper());
				Runnable myRunnable = new ProfessionalNotificationRunnable(context, pro, builder, notificationManager, roomId);
				mainHandler.post(myRunnable);

				return;
			}
		}

		/// Generic push
		Intent openAppIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent pendingIntent = PendingIntent.getActivity(
				context,
				(int) System.currentTimeMillis(),
				openAppIntent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
		);

		builder.setContentIntent(pendingIntent);

		// At most one generic unread-messages notification exists at a time: the current one is
		// removed, and the new one reuses the fixed id.
		notificationManager.cancel(NOTIFICATION_TYPE_PENDING_MESSAGES);

		notificationManager.notify(NOTIFICATION_TYPE_PENDING_MESSAGES, builder.build());
	}

	/**
	 * Reads the icon resource id from the manifest meta-data key
	 * "com.norrorex.chat.notification_icon". No metadata, no key (getInt gives 0) or a failed
	 * lookup all fall back to the bundled default icon.
	 */
	private static int getNotificationIconResourceId(Context context) {
		int resourceId = 0;
		try {
			@SuppressLint("QueryPermissionsNeeded")
			ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = app.metaData;
			resourceId = bundle == null ? 0 : bundle.getInt("com.norrorex.chat.notification_icon");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (resourceId == 0)
			resourceId = R.drawable.norrorex_default_notification_icon;
		return resourceId;
	}

	/**
	 * Hide the pending messages notification.
	 *
	 * @param context context
	 */
	public static void hidePendingMessagesNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_TYPE_PENDING_MESSAGES);
	}

	/**
	 * The id cancelled is roomId plus the fixed base; for example, room 7 maps to 1241.
	 */
	public static void hidePendingMessagesNotificationByRoom(Context context, int roomId) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(roomId + NOTIFICATION_TYPE_PENDING_MESSAGES);
	}

	/**
	 * Send new data to active activities.
	 *
	 * @param context context
	 * @return local broadcast sent correctly (true) or not (false)
	 */
	private static boolean sendBanLocalBroadcast(Context context, boolean ban) {
		// Uses the same action string as sendLocalBroadcast, so one receiver registration sees
		// both kinds of update.
		Intent intent = new Intent(context.getString(R.string.norrorex_local_broadcast_gcm_message_received));

		Bundle bundle = new Bundle();
		bundle.putBoolean("banned", ban);
		intent.putExtras(bundle);

		// LocalBroadcastManager returns true only if at least one registered receiver matched the
		// intent.
		return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Send new data to active activities.
	 *
	 * @param context context
	 * @return local broadcast sent correctly (true) or not (false)
	 */
	private static boolean sendLocalBroadcast(Context context, Integer roomId) {
		Intent intent = new Intent(context.getString(R.string.norrorex_local_broadcast_gcm_message_received));
		// The roomId extra is added only when it is non-null.
		if (roomId != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("roomId", roomId);
			intent.putExtras(bundle);
		}

		return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Shows a notification titled with the app name; tapping it fires ACTION_VIEW on the given
	 * URL, so the system picks an app that handles it, such as a browser.
	 */
	public static void showOpenUrlNotification(@NonNull Context context, String message, String url) {

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(
				new NotificationChannel(
						NOTIFICATION_CHANNEL_ID,
						context.getString(R.string.norrorex_notification_channel_medical_chat),
						NotificationManager.IMPORTANCE_HIGH
				)
		);

		NotificationCompat.Builder builder =
				new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
						.setSmallIcon(getNotificationIconResourceId(context))
						.setColor(context.getResources().getColor(R.color.norrorex_notification_color))
						.setContentTitle(context.getResources().getString(R.string.norrorex_app_name))
						.setContentText(message)
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(message))
						.setAutoCancel(true)
						.setPriority(NotificationCompat.PRIORITY_HIGH)
						.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);


		Intent openAppIntent = new Intent(Intent.ACTION_VIEW);
		openAppIntent.setData(Uri.parse(url));

		PendingIntent pendingIntent = PendingIntent.getActivity(
				context,
				(int) System.currentTimeMillis(),
				openAppIntent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
		);

		builder.setContentIntent(pendingIntent);

		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Ids are drawn from 0 to 999, so separate URL pushes usually stay as separate
		// notifications; a repeated id replaces the earlier one.
		nManager.notify((int) (Math.random() * 1000), builder.build());

	}
}

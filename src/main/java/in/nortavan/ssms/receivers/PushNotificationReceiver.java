/*
 * Handles an incoming broadcast that carries a Promotion. If HomeActivity is the topmost activity,
 * the promotion is re-sent as a REFRESH_DASHBOARD broadcast so the open screen can update itself.
 * Otherwise a system notification is posted. onReceive stores the context and promotion in fields
 * that the notification builders read later, so the builders only work after onReceive in the same
 * call. Every notification uses id 0, so a new one replaces the one already shown.
 */
package in.nortavan.ssms.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import in.nortavan.ssms.R;
import in.nortavan.ssms.activity.HomeActivity;
import in.nortavan.ssms.dto.Promotion;
import in.nortavan.ssms.utils.Constants;
import in.nortavan.ssms.utils.NortavanUtils;

public class PushNotificationReceiver extends BroadcastReceiver {
	/**
	 * Set on every onReceive; the builder methods use this field, not the context parameter passed
	 * to showNotification.
	 */
	private Context context;
	private Promotion promotion;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// The same promotion object is forwarded unchanged in the refresh broadcast below.
		promotion = (Promotion) intent.getSerializableExtra(Constants.DATA);

		Intent updateUIIntent = new Intent(Constants.REFRESH_DASHBOARD);
		updateUIIntent.putExtra(Constants.DATA, promotion);

		String activityName = NortavanUtils.getInstance().getTopmostActivity(context);

		// The null check sends an unknown top activity down the notification path; a match means
		// the open dashboard handles the update and no notification appears.
		if (activityName != null && activityName.equals(HomeActivity.class.getName())) {
			context.sendBroadcast(updateUIIntent);
			return;
		}

		// This is the only call, and it always passes a null image, so the plain getNotification
		// branch is taken.
		showNotification(context, null);
	}

	private void showNotification(Context context, Bitmap image) {
		// A tap opens HomeActivity on the notifications screen
		Intent intent = new Intent(context, HomeActivity.class);
		intent.putExtra(Constants.REFRESH_DASHBOARD, Constants.REFRESH_DASHBOARD);
		// NEW_TASK is required to start an activity from a receiver's non-activity context;
		// CLEAR_TOP brings an existing HomeActivity to the front instead of stacking another.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps
		// its identity but gets these extras; FLAG_IMMUTABLE stops the receiver of the intent from
		// changing them.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		String title = context.getString(R.string.app_name);
		Notification notification = image == null ? getNotification(title, pendingIntent)
				: getNotificationWithImage(title, pendingIntent, image);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(0, notification);
	}

	private Notification getNotification(String title, PendingIntent intent) {
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// The vibrate pattern alternates off and on times in milliseconds: it waits 1000 ms,
		// buzzes 1000 ms, pauses, buzzes again, then waits. A null description shows as empty
		// text.
		return new NotificationCompat.Builder(context)
				.setContentTitle(title == null ? "" : title)
				.setAutoCancel(true)
				.setContentText(promotion.getDescription()!= null ? promotion.getDescription() : "")
				.setContentIntent(intent).setSound(alarmSound)
				.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 }).setSmallIcon(R.drawable.kts_app_logo).build();
	}

	/**
	 * The image variant uses the system default sound, vibration and lights, with fixed content
	 * text instead of the promotion description.
	 */
	private Notification getNotificationWithImage(String title, PendingIntent intent, Bitmap bitmap) {
		return new NotificationCompat.Builder(context).setDefaults(Notification.DEFAULT_ALL)
				.setContentTitle(title == null ? "" : title)
				.setAutoCancel(true).setContentText("Kidz").setContentIntent(intent).setSmallIcon(R.drawable.kts_app_logo)
				.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap)).build();
	}
}

/*
 * Builds the Notification objects that the task notifier posts. One form shows plain text and the
 * other a progress bar. Both wrap their intents as activity PendingIntents with request code 0 and
 * set auto-cancel.
 */
package com.iflytek.voiceads.update.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * 
 * 通知栏builder
 * 
 */
public class c {

	public static Notification a(Context context, int iconRes, Intent contentIntent, Intent deleteIntent, String message) {

		if (contentIntent == null) {
			contentIntent = new Intent();
		}

		Notification origin = new Notification(iconRes, message, 0);
		// The title is empty and message is the content text. With request code 0 and flags 0, the
		// platform returns an existing matching PendingIntent rather than creating a new one.
		origin.setLatestEventInfo(context, "", message, PendingIntent.getActivity(context.getApplicationContext(), 0, contentIntent, 0));

		if (deleteIntent != null) {
			origin.deleteIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, deleteIntent, 0);
		}
		origin.flags |= Notification.FLAG_AUTO_CANCEL;
		return origin;
	}

	public static Notification a(Context context, int iconRes, Intent contentIntent, Intent deleteIntent, String message,
			long current, long total) {

		// As in the plain overload, a missing content intent becomes an empty one.
		if (contentIntent == null) {
			contentIntent = new Intent();
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		if (total > 0) {
			// The multiplication is done in long before the cast. For example, current 30 and
			// total 120 give 3000 / 120 = 25, shown as the title "25%".
			int percent = (int) (current * 100 / total);

			builder.setContentTitle(percent + "%");

			builder.setProgress(100, percent, false);
		} else {
			// With no known total, the bar is indeterminate and no title is set.
			builder.setProgress(100, 0, true);
		}

		builder.setTicker(message);
		builder.setSmallIcon(iconRes);
		builder.setWhen(0);

		Notification origin = builder.build();
		// The content intent is set on the built notification, not through the builder.
		origin.contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, contentIntent, 0);

		if (deleteIntent != null) {
			origin.deleteIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, deleteIntent, 0);
		}

		origin.flags |= Notification.FLAG_AUTO_CANCEL;
		return origin;
	}

}

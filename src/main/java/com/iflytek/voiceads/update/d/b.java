/*
 * Posts and cancels system notifications keyed by a string tag and a long id.
 */
package com.iflytek.voiceads.update.d;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * 
 * 通知栏管理：按tag和id发出、取消通知
 * 
 */
public class b {

	private NotificationManager notificationManager;

	private b(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static b a(Context context) {
		return new b(context);
	}

	public void a(String tag, long id, Notification n) {
		// The long id is cast to int, so an id beyond int range keeps only its low 32 bits;
		// 4294967297 becomes 1.
		notificationManager.notify(tag, (int) id, n);
	}

	public void c(String tag, long id) {
		notificationManager.cancel(tag, (int) id);
	}

}

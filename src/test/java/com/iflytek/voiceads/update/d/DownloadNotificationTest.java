/*
 * Checks the download notification helper against tasks in the shared registry: it keeps one
 * notification, tag "a" and id 1003, for the task it picks, titled with that task's progress
 * percentage. Each test registers tasks, calls the helper, then reads that notification back.
 */
package com.iflytek.voiceads.update.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.iflytek.voiceads.update.b.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final a helper = new a(app);

	/** A task of 1000 bytes that shows notifications, registered as a downloader does. */
	private static c task(long id, int status, long current, boolean silent) {
		// With a total of 1000 bytes, current 250 gives a "25%" title.
		c task = new c(id, status, current, 1000, true, silent);
		com.iflytek.voiceads.update.a.b.b.a().a(task);
		return task;
	}

	private Notification shown() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("a", 1003);
	}

	private String title() {
		return String.valueOf(shown().extras.getCharSequence(Notification.EXTRA_TITLE));
	}

	@Test
	public void activeTaskPostsItsProgress() {
		helper.a(task(1, 2, 250, false));

		assertEquals("25%", title());
		assertEquals("正在下载...", shown().tickerText);
	}

	@Test
	public void activeTaskWithUnknownTotalShowsTheWaitingText() {
		// Not registered; with total 0 the waiting ticker is expected and no title.
		helper.a(new c(2, 2, 0, 0, true, false));

		assertEquals("正在等待数据连接...", shown().tickerText);
		assertNull(shown().extras.getCharSequence(Notification.EXTRA_TITLE));
	}

	@Test
	public void severalActiveTasksShowTheOneWithTheLargestId() {
		helper.a(task(12, 1, 500, false));
		helper.a(task(11, 2, 250, false));

		// Ids 12 and 11 are both active; the larger, 12 at 500 of 1000, gives 50%.
		assertEquals("50%", title());
	}

	@Test
	public void failedTaskPostsTheErrorUnlessSilent() {
		helper.a(task(22, 5, 0, true));
		assertNull(shown());

		helper.a(task(21, 5, 0, false));
		assertEquals("请检查网络连接后重试", String.valueOf(shown().extras.getCharSequence(Notification.EXTRA_TEXT)));
	}

	@Test
	public void finishedTaskCancelsOnlyWhenItWasTheLastActiveOne() {
		helper.a(task(31, 2, 250, false));
		helper.a(task(32, 2, 500, false));

		// Re-registering id 32 as finished replaces its entry; 31 is still active, so its 25%
		// stays shown.
		helper.a(task(32, 4, 1000, false));
		assertEquals("25%", title());

		helper.a(task(31, 4, 1000, false));
		assertNull(shown());
	}

	@Test
	public void bShowsTheTaskAtFullProgress() {
		helper.b(task(41, 2, 250, false));

		// b shows 100% even though the task has only 250 of 1000 bytes.
		assertEquals("100%", title());
	}

	@Test
	public void droppingATaskRedrawsTheOthers() {
		helper.a(task(51, 2, 250, false));
		helper.a(task(52, 2, 500, false));

		// a(long) drops task 52, leaving 51 to be redrawn at 25%.
		helper.a(52L);
		assertEquals("25%", title());

		helper.a(51L);
		assertNull(shown());
	}
}

/*
 * Keeps download notifications in step with the state of c tasks. Tasks for which o() is true and
 * k() is 0, 1 or 2 are kept in activeTasks; those with k() 5 and s() false are kept in errorTasks;
 * both maps are keyed by f(). The public a(c) sorts a task into one of these groups, updates the
 * maps and refreshes the display. b(c) only refreshes, and a(long) drops a task or cancels a fixed
 * id. Progress, completion and error notifications all use id 1003 under TAG, so each post
 * replaces the one before it. Notifications are built by update.d.c and handed to
 * notificationManager.a.
 */
package com.iflytek.voiceads.update.d;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.iflytek.voiceads.update.b.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class a {

	private static final String TAG = a.class.getSimpleName();
	private b notificationManager;
	/**
	 * Cleared on each showProgress call, so it holds at most one entry, under key 1003.
	 */
	private HashMap<Long, NotificationInfo> infos;
	private HashMap<Long, c> activeTasks;
	private HashMap<Long, c> errorTasks;
	/**
	 * Action of the intent that the error notification opens.
	 */
	private static String settingsAction = com.iflytek.voiceads.update.a.a.a.a() + ".settings.main";
	private Context context;

	public a(Context context) {
		this.context = context;
		this.notificationManager = b.a(context);
		infos = new HashMap<Long, NotificationInfo>();
		activeTasks = new HashMap<Long, c>();
		errorTasks = new HashMap<Long, c>();
	}

	static class NotificationInfo {
		long id;
		String text;
		String f = null;
		int icon;
		boolean withProgress;
		Intent contentIntent;
		Intent deleteIntent;
		long current = 0;
		long total = 0;

		/**
		 * title is unused. When total is 0 or less, nothing is added, including current. Every
		 * info is new, so one call copies the task's values: a() = 30 and l() = 120 give current
		 * 30 and total 120.
		 */
		void addProgress(String title, long current, long total) {
			if (total <= 0) {
				return;
			}

			this.total += total;

			this.current += current;
		}
	}

	/**
	 * 
	 * 根据任务状态创建通知信息
	 * 
	 * @param title
	 * @param task
	 * @return
	 */
	private NotificationInfo createInfo(String title, c task) {
		// Returns null when o() is false, or when the task is neither active nor at status 4.
		// Active tasks get a progress info with a text chosen by status; status 4 gets one with
		// null text and no bar.
		if (!task.o()) {
			return null;
		}
		int status = task.k();
		String text;
		Intent intent;
		boolean withProgress;

		if (isActive(task)) {
			if (status == 0) {
				text = "正在等待数据连接...";
			} else if (status == 1) {
				text = "正在开始下载...";
			} else if (status == 2) {
				text = "正在下载...";
			} else {
				text = "正在等待数据连接...";
			}
			intent = new Intent();
			withProgress = true;
		} else {

			if (status == 4) {
				text = null;
				intent = new Intent();
				withProgress = false;
			} else {
				return null;
			}
		}

		NotificationInfo info = new NotificationInfo();

		// Every info uses 1003, so posting it replaces whatever notification is showing.
		info.id = 1003L;

		info.icon = android.R.drawable.stat_sys_download;
		info.text = text;
		info.contentIntent = intent;
		info.deleteIntent = null;
		info.withProgress = withProgress;
		info.addProgress(title, task.a(), task.l());
		return info;
	}

	/**
	 * 
	 * 显示活跃任务的下载通知
	 */
	private void showActiveTasks() {
		// Tasks are checked again with isActive at display time. If none pass, showProgress
		// receives an empty list and posts nothing.
		if (!activeTasks.isEmpty()) {

			List<c> tasks = new ArrayList<c>();

			for (c task : activeTasks.values()) {
				if (isActive(task)) {
					tasks.add(task);
				}
			}

			showProgress(tasks);
		}
	}

	private void post(NotificationInfo info) {
		if (info == null) {
			return;
		}

		// Below API 14, nothing is posted at all.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}

		// A progress info with no known total shows the waiting text; c.a then draws an
		// indeterminate bar.
		if (info.withProgress && info.total <= 0) {
			info.text = "正在等待数据连接...";
		}

		Notification n = null;
		if (info.withProgress) {
			n = com.iflytek.voiceads.update.d.c.a(context, info.icon, info.contentIntent, info.deleteIntent, info.text, info.current, info.total);
		} else {
			n = com.iflytek.voiceads.update.d.c.a(context, info.icon, info.contentIntent, info.deleteIntent, info.text);
		}
		notificationManager.a(TAG, info.id, n);
	}

	/**
	 * 
	 * 若任务数等于一则显示此任务进度；否则显示最新任务的进度
	 * 
	 * @param tasks
	 */
	private void showProgress(List<c> tasks) {

		// With more than one task, only the one with the greatest f() is shown. A null info from
		// createInfo is skipped by post.
		if (!tasks.isEmpty()) {
			infos.clear();

			NotificationInfo info;
			if (tasks.size() > 1) {
				info = createLatestInfo(tasks);
			} else {
				info = createInfo(null, tasks.iterator().next());
			}
			infos.put(1003L, info);

			for (NotificationInfo ninfo : infos.values()) {
				post(ninfo);
			}
		}
	}

	/**
	 * 
	 * 显示错误通知；若没有活跃任务则取消下载通知
	 */
	private void showErrors() {
		// With no active tasks, a(1003L) cancels the shared notification through
		// notificationManager.c before any error notice is posted.
		if (activeTasks.size() == 0) {
			a(1003L);
		}

		if (!errorTasks.isEmpty()) {
			List<c> tasks = new ArrayList<c>();
			for (c task : errorTasks.values()) {
				if (isError(task)) {
					tasks.add(task);
				}
			}
			showErrorTasks(tasks);
		}
	}

	/**
	 * 
	 * 显示错误任务的通知
	 * 
	 * @param tasks
	 */
	private void showErrorTasks(List<c> tasks) {
		if (!tasks.isEmpty()) {
			post(createErrorInfo(tasks));
		}
	}

	/**
	 * Builds a single notice for any number of failed tasks. Tapping it opens settingsAction with
	 * NEW_TASK, SINGLE_TOP and CLEAR_TOP.
	 */
	private NotificationInfo createErrorInfo(List<c> tasks) {
		if (tasks == null || tasks.size() < 1) {
			return null;
		}

		String text = "请检查网络连接后重试";
		Intent intent = new Intent(settingsAction);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		NotificationInfo info = new NotificationInfo();
		info.id = 1003L;
		info.icon = android.R.drawable.stat_sys_download;
		info.text = text;
		info.contentIntent = intent;
		info.deleteIntent = null;
		info.withProgress = false;
		// Counters stay 0 and withProgress is false, so the error notification never shows a bar.
		info.addProgress("", 0, 0);
		return info;
	}

	/**
	 * 
	 * 重新加载错误任务,更新错误任务MAP
	 * 
	 */
	private void reloadErrorTasks() {

		if (errorTasks != null) {
			errorTasks.clear();
		}

		// A duplicate f() overwrites the earlier entry in errorTasks.
		final List<c> tasks = com.iflytek.voiceads.update.a.b.a.a(context).a();

		if (tasks != null && tasks.size() > 0) {
			for (final c task : tasks) {
				if (isError(task)) {
					errorTasks.put(task.f(), task);
				}
			}

		}
	}

	private NotificationInfo createLatestInfo(List<c> tasks) {
		if (tasks == null || tasks.size() < 1) {
			return null;
		}
		c task = findLatest(tasks);
		if (task != null) {
			return createInfo("", task);
		}
		return null;
	}

	private boolean isActive(c task) {

		if (!task.o()) {
			return false;
		}

		// 状态0、1、2视为活跃任务
		int status = task.k();
		switch (status) {
			case 0:
			case 1:
			case 2:
				return true;
			default:
				return false;
		}
	}

	/**
	 * 
	 * 返回id最大的任务
	 * 
	 * @param tasks
	 * @return
	 */
	private c findLatest(List<c> tasks) {
		// greatestId starts at 0, so a task with f() of 0 or less is never picked, and null comes
		// back if no task is above 0. For f() values 3, 7 and 5 the result is 7; on a tie, the
		// first task stays.
		c latestTask = null;
		long greatestId = 0;

		if (tasks == null || tasks.size() == 0) {
			return latestTask;
		}

		for (c task : tasks) {
			if (task.f() > greatestId) {
				greatestId = task.f();
				latestTask = task;
			}
		}
		return latestTask;
	}

	private boolean isError(c task) {

		if (!task.o()) {
			return false;
		}

		int status = task.k();

		if (!task.s() && status == 5)
		{
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * 移除任务并更新通知；id为固定id时直接取消该通知
	 * 
	 * @param id
	 * 
	 */
	public void a(long id) {
		// Ids 1001, 1002 and 1003 are cancelled directly. Any other id is taken as a task key: the
		// task is dropped from activeTasks, dropped from errorTasks only if the lookup finds it
		// still in error, and then both displays are redrawn.
		if (id != 1003L
				&& id != 1001L
				&& id != 1002L)
		{
			final c task = com.iflytek.voiceads.update.a.b.b.a().c(id);

			activeTasks.remove(id);
			if (task != null && isError(task)) {
				errorTasks.remove(id);
			}

			showActiveTasks(); // 更新所有显示
			showErrors();// 更新所有显示
		} else {
			notificationManager.c(TAG, id);
		}

	}

	/**
	 * 
	 * 根据任务状态更新通知
	 * 
	 * @param task
	 */
	public synchronized void a(final c task) {

		if (task == null) {
			return;
		}

		if (isActive(task)) {
			activeTasks.put(task.f(), task);
			showActiveTasks();// 如果任务处于活跃状态，则直接显示此任务的notifications
		}

		// 任务出错时显示错误通知
		else if (isError(task)) {
			// The error map is rebuilt from the full task list first, so showErrors() sees every
			// task currently in error.
			reloadErrorTasks();// update map
			activeTasks.remove(task.f());
			showActiveTasks();
			showErrors();
		} else if (c(task)) {
			activeTasks.remove(task.f());
			if (activeTasks.size() == 0) {
				// Removing the last active task cancels the shared notification instead of
				// redrawing it.
				a(1003L);
			} else {
				showActiveTasks();
				showErrors();
			}
		} else {
			if (!task.o()) {
				a(task.f());
				return;
			}
			showActiveTasks();
			post(createInfo(null, task));
		}

	}

	/**
	 * Synchronized like a(c), but leaves activeTasks and errorTasks unchanged. It redraws from the
	 * current maps, then posts this task's own info.
	 */
	public synchronized void b(c task) {

		task.c(100);
		showActiveTasks();
		showErrors();
		// For statuses other than 0, 1, 2 and 4, createInfo(null, task) returns null and nothing is
		// posted.
		post(createInfo(null, task));
	}

	/**
	 * True only when o() is true and k() is 4; a(c) uses it for its third branch.
	 */
	public boolean c(c task) {

		if (!task.o()) {
			return false;
		}

		if (task.k() == 4) {
			return true;
		}
		return false;
	}

}

/*
 * Holds download tasks in one process-wide registry keyed by id, with every access synchronized on
 * the single instance.
 */
package com.iflytek.voiceads.update.a.b;

import com.iflytek.voiceads.update.b.c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 
 * 按id保存的下载任务
 * 
 */
public class b {

	private static final b INSTANCE = new b();
	private final LinkedHashMap<Long, c> tasks = new LinkedHashMap<Long, c>();

	public static b a() {
		return INSTANCE;
	}

	/**
	 * 登记任务（下载器一方调用）
	 */
	public synchronized void a(c task) {
		// Registering the same id again replaces the earlier task but keeps its first-inserted
		// position.
		tasks.put(task.f(), task);
	}

	public synchronized c c(long id) {
		return tasks.get(id);
	}

	synchronized List<c> b() {
		return new ArrayList<c>(tasks.values());
	}

}

/*
 * Lists every download task held in the shared id registry, as a fresh copy.
 */
package com.iflytek.voiceads.update.a.b;

import android.content.Context;

import com.iflytek.voiceads.update.b.c;

import java.util.List;

/**
 * 
 * 全部已登记的下载任务
 * 
 */
public class a {

	public static a a(Context context) {
		return new a();
	}

	public List<c> a() {
		return b.a().b();
	}

}

/*
 * Returns the SDK's base package name as a fixed string.
 */
package com.iflytek.voiceads.update.a.a;

public class a {

	/**
	 * SDK的基础包名
	 */
	public static String a() {
		return "com.iflytek.voiceads";
	}

}

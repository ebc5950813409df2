// Stand-in for the Umeng analytics service and its online parameters. The service's answer is kept
// on the device in the app's SharedPreferences file "online_config"; sessions are logged under the
// tag "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final Map<String, String> params = new HashMap<String, String>();

    public static void updateOnlineConfig(Context context) {
        Map<String, ?> stored = context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getAll();
        synchronized (params) {
            params.clear();
            for (Map.Entry<String, ?> entry : stored.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /** The loaded value, or "" for a key that has none. */
    public static String getConfigParams(Context context, String key) {
        synchronized (params) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "session start " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "session end " + context.getClass().getName());
    }
}

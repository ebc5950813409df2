// Stand-in for the cocos2d-x bridge into Lua. The Lua scripts are not in this project: each call
// logs what Lua would receive under the tag "Cocos2dxLuaJavaBridge".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int functionId, String value) {
        Log.d(TAG, "call " + functionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int functionId) {
        Log.d(TAG, "release " + functionId);
        return 0;
    }
}

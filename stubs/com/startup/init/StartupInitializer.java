// Stand-in for a start-up SDK that no registry serves and whose work the code does not show:
// init only logs that it ran, under the tag "StartupInitializer".
package com.startup.init;

import android.content.Context;
import android.util.Log;

public class StartupInitializer {

    public static void init(Context context) {
        Log.i("StartupInitializer", "init " + context.getPackageName());
    }
}

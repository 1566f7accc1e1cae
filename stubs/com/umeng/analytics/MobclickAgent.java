// Stand-in for Umeng analytics: no server here; the session's start and end are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.i("MobclickAgent", "session resumed: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "session paused: " + context.getClass().getSimpleName());
    }
}

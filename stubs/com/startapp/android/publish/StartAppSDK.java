// Stand-in for the StartApp SDK: no ad server here, so there is nothing to start.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}

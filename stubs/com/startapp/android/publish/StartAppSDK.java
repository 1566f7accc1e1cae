// Stand-in for the StartApp SDK: no ad server here; init keeps the ids it was handed.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static String appId;

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}

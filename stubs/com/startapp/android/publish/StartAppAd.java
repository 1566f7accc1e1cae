// Stand-in for StartApp's full-screen ad: no ad server here; loadAd loads at once, showAd counts the ads shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public static int shown;
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        loaded = true;
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            shown++;
        }
    }
}

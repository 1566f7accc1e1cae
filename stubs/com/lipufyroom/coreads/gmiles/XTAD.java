// Stand-in for the XTAD cross-promotion SDK: no ad server here. start() finds both downloads done (unless
// a test clears downloadsDone) and reports them; getads() gives the ad mix, 0 unless a test sets it; the
// dialogs are plain ones.
package com.lipufyroom.coreads.gmiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

public class XTAD {
    public interface resultForDown {
        void loadFinsh();
    }

    public interface resultForDownads {
        void loadFinshads();
    }

    public static boolean downloadsDone = true;
    public static int adsMix;
    private final Activity activity;
    private resultForDown down;
    private resultForDownads downads;

    public XTAD(Activity activity, String jfnew, String jfall, String jfexit, String jfads) {
        this.activity = activity;
    }

    public void addJFQ() {
    }

    public void setDownAllAtStart(boolean all) {
    }

    public void setResultForDown(resultForDown down) {
        this.down = down;
    }

    public void setResultForDownads(resultForDownads downads) {
        this.downads = downads;
    }

    public void start() {
        if (downloadsDone) {
            down.loadFinsh();
            downads.loadFinshads();
        }
    }

    public int getads() {
        return adsMix;
    }

    public void getRootView(Activity activity, ImageView first, ImageView second, ImageView third, ImageView forth,
                            ImageView present, View extra1, View extra2, View extra3) {
    }

    public void showDialog() {
        new AlertDialog.Builder(activity).setTitle("More games").setMessage("XTAD promotion")
                .setPositiveButton("OK", null).show();
    }

    public void showBigImageExit(boolean big) {
        new AlertDialog.Builder(activity).setTitle("Exit game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).setNegativeButton("Cancel", null).show();
    }
}

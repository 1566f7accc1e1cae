/*
 * Runs AppActivity under Robolectric and replays a script of game messages read from the play
 * system property. After each step it prints the strip and banner visibility, any newly shown
 * dialog text or toast, the last started intent action, the AdMob/StartApp show counts and the
 * last message sent to the game. Its static helpers send, banner and find are also how
 * AppActivityTest talks to the activity and finds views. The dialogs and toasts fields hold the
 * counts already printed, so print reports only what a step newly showed.
 */
package com.welretra.gunsniper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.xiaohu.tool.jni.ToolJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: Android (Robolectric) starts AppActivity, then this plays the game's part with -Dplay='tag:text;...'. */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private AppActivity activity;
    private int dialogs;
    private int toasts;

    @Test
    public void play() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        print("start");
        // With no property the default gives one empty step after split, which the check below
        // skips.
        String play = System.getProperty("play", "");
        for (String step : play.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            // Only the first colon splits a step, so 11:over=2,350 sends tag 11 with text
            // over=2,350. A step with no colon makes substring throw, and a tag that is not a
            // number makes parseInt throw.
            int colon = step.indexOf(':');
            send(Integer.parseInt(step.substring(0, colon).trim()), step.substring(colon + 1));
            print(step);
        }
    }

    /** Hands a game message to the activity, as the game does, and runs the main looper. */
    static void send(int tag, String msg) {
        // This calls whatever JniBack was last given to ToolJni.setListen. idle() then runs the
        // tasks it posted, so their effects show before anything is checked.
        ToolJni.revJniMessage(msg, tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The layout that holds the AdMob banner. */
    static View banner(Activity activity) {
        // This returns the parent that holds the AdView. If no AdView is under the content, find
        // gives null and getParent throws.
        return (View) find(activity.findViewById(android.R.id.content), AdView.class).getParent();
    }

    private void print(String step) {
        String dialog = "-";
        // A count larger than the last one printed means a new dialog. Only the latest is
        // described, even if one step showed two.
        if (ShadowDialog.getShownDialogs().size() > dialogs) {
            dialogs = ShadowDialog.getShownDialogs().size();
            dialog = words(ShadowDialog.getLatestDialog());
        }
        String toast = "-";
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            toast = ShadowToast.getTextOfLatestToast();
        }
        String intent = "-";
        // This drains every intent started so far and prints the action of the last one. Because
        // they are drained, the next step sees only new intents.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intent = next.getAction();
        }
        String game = ToolJni.sent.isEmpty() ? "-" : ToolJni.sent.get(ToolJni.sent.size() - 1);
        System.out.println(step + " strip=" + visibility(activity.parentLayput_xtad)
                + " banner=" + visibility(banner(activity))
                + " dialog=" + dialog + " toast=" + toast + " intent=" + intent
                + " ads=" + InterstitialAd.shown + "/" + StartAppAd.shown + " game=" + game);
    }

    private static String visibility(View view) {
        // Any visibility other than VISIBLE or INVISIBLE prints as GONE.
        return view.getVisibility() == View.VISIBLE ? "VISIBLE" : view.getVisibility() == View.INVISIBLE ? "INVISIBLE" : "GONE";
    }

    /** The first view of the given type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first and checks the root before its children, so the first match in
        // layout order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String words(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        // A dialog with no shown text prints as the word dialog; otherwise its texts are joined
        // with spaces and quoted.
        return text.length() == 0 ? "dialog" : "'" + text.toString().trim() + "'";
    }

    private static void collect(View view, StringBuilder text) {
        // isShown needs the view and all its ancestors visible, so hidden or empty texts are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

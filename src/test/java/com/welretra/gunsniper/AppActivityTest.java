/*
 * Robolectric tests drive AppActivity through the stubbed native bridge. Each test builds the
 * activity with start(), hands it game messages through Play.send, and checks the strip and banner
 * visibility, dialogs, toasts, started intents, and the static ad and message counters the stubs
 * keep. Those counters live in static stub fields, so reset() must clear them before every test.
 * Some tests set stub flags such as XTAD.adsMix or downloadsDone before start(), so the activity
 * already sees them while it is being created.
 */
package com.welretra.gunsniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.lipufyroom.coreads.gmiles.XTAD;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.xiaohu.tool.jni.ToolJni;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final String LEADERBOARD = "leaderboard_placeholder_id";
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /**
     * The stubs keep their counters and flags in static fields, so each one is set back here.
     * Otherwise a count, or a cleared downloadsDone, from one test would carry into the next.
     */
    @Before
    public void reset() {
        InterstitialAd.shown = 0;
        InterstitialAd.noFill = false;
        StartAppAd.shown = 0;
        ToolJni.sent.clear();
        XTAD.adsMix = 0;
        XTAD.downloadsDone = true;
        Games.Leaderboards.best.clear();
    }

    private void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // every test begins with a resumed activity and its start-up dialogs already shown.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private View content() {
        return activity.findViewById(android.R.id.content);
    }

    private int strip() {
        return activity.parentLayput_xtad.getVisibility();
    }

    private int banner() {
        return Play.banner(activity).getVisibility();
    }

    private Intent started() {
        // Robolectric hands out and removes the oldest started intent, giving null when none is
        // left, so each call sees only intents not read before.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsGameViewStripBannersAndPromoDialogOnce() {
        start();
        // The stub Cocos2dxActivity sets the view from onCreateView as the content, so the game
        // view is the first child of android.R.id.content.
        assertTrue(((android.view.ViewGroup) content()).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(View.VISIBLE, strip());
        assertEquals(View.VISIBLE, banner());
        assertNotNull(Play.find(content(), Banner.class));
        // With downloadsDone true, the XTAD stub calls both download callbacks in start() and one
        // dialog is expected. When those callbacks never come, no dialog appears at start, as
        // moreGamesShowsPromoOnceThenInterstitials checks.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void earlierSignInStartsAgainFourSecondsAfterStart() {
        controller = Robolectric.buildActivity(AppActivity.class);
        // The preference is written before setup() so that onCreate already finds an earlier
        // sign-in.
        controller.get().getSharedPreferences("google", Activity.MODE_PRIVATE).edit().putBoolean("logined", true).commit();
        activity = controller.setup().get();
        Play.send(3, "rank");
        assertNull(started());
        // idleFor runs the main-looper tasks due within four seconds. After that, a rank request
        // is expected to open the leaderboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Play.send(3, "rank");
        assertEquals(Games.Leaderboards.ACTION_SHOW, started().getAction());
    }

    @Test
    public void screensSetBannerModesAndShowInterstitials() {
        start();
        // Each row is {tag, strip visibility, banner visibility, interstitials added}. For
        // example, tag 1 hides the strip, shows the banner and adds no ad, while tag 13 hides both
        // and still adds one interstitial.
        int[][] screens = {{0, View.VISIBLE, View.INVISIBLE, 1}, {1, View.INVISIBLE, View.VISIBLE, 0},
                {2, View.INVISIBLE, View.INVISIBLE, 0}, {10, View.INVISIBLE, View.INVISIBLE, 0},
                {12, View.VISIBLE, View.VISIBLE, 1}, {13, View.INVISIBLE, View.INVISIBLE, 1}};
        for (int[] screen : screens) {
            int ads = InterstitialAd.shown;
            Play.send(screen[0], "screen");
            assertEquals("strip of " + screen[0], screen[1], strip());
            assertEquals("banner of " + screen[0], screen[2], banner());
            assertEquals("ads of " + screen[0], ads + screen[3], InterstitialAd.shown);
        }
        // Every interstitial here loads in the stub, so none falls back to StartApp.
        assertEquals(0, StartAppAd.shown);
    }

    @Test
    public void interstitialThatDoesNotLoadFallsBackToStartApp() {
        start();
        // noFill makes the stub's loadAd report onAdFailedToLoad and leave isLoaded false, so
        // show() counts nothing.
        InterstitialAd.noFill = true;
        Play.send(12, "pause");
        assertEquals(0, InterstitialAd.shown);
        assertEquals(1, StartAppAd.shown);
    }

    @Test
    public void gameOverSignedOutAsksForLoginTwiceThenToasts() {
        start();
        Play.send(11, "over=2,350");
        // While signed out, a game over brings a dialog holding R.id.button1; clicking that button
        // signs in, as loginDialogSignsInAndGameOverThenSubmitsScore shows.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button1));
        Play.send(11, "over=3,400");
        // Three dialogs are counted: the start-up one, plus one login dialog for each of the first
        // two game overs.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(0, ShadowToast.shownToastCount());
        Play.send(11, "over=4,500");
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // The third game over opens no dialog and shows only a toast.
        assertEquals("Please Login Google", ShadowToast.getTextOfLatestToast());
        assertTrue(Games.Leaderboards.best.isEmpty());
        // Three game overs at ad mix 0 give six interstitials, two for each.
        assertEquals(6, InterstitialAd.shown);
        assertEquals(View.VISIBLE, strip());
        assertEquals(View.INVISIBLE, banner());
    }

    @Test
    public void loginDialogSignsInAndGameOverThenSubmitsScore() {
        start();
        Play.send(11, "over=2,350");
        // The GameHelper stub signs in at once, and the activity is expected to store logined in
        // the google preferences.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.getSharedPreferences("google", Activity.MODE_PRIVATE).getBoolean("logined", false));
        Play.send(11, "over=5,600");
        // The leaderboard stub keeps only the highest score, so the later score of 20 leaves 600.
        Play.send(11, "over=6,20");
        assertEquals(Long.valueOf(600), Games.Leaderboards.best.get(LEADERBOARD));
        // Once signed in, game overs open no further login dialog, so only the start-up dialog and
        // the first login dialog are counted.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void gameOverAdAtFullAdMixIsStartApp() {
        // The mix is set before start(), so it is in place whenever the activity calls getads().
        // At 0, a game over gives two AdMob interstitials; at 10, one of the two comes from
        // StartApp.
        XTAD.adsMix = 10;
        start();
        Play.send(11, "over=2,350");
        assertEquals(1, InterstitialAd.shown);
        assertEquals(1, StartAppAd.shown);
    }

    @Test
    public void leaderboardSignsInFirstThenOpens() {
        start();
        // Before any sign-in, the first rank request starts nothing. The GameHelper stub signs in
        // at once, so the second request opens the board.
        Play.send(3, "rank");
        assertNull(started());
        Play.send(3, "rank");
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, board.requestCode);
        // The leaderboard stub puts the id under the extra leaderboardId, and the activity starts
        // the board for result with request code 7.
        assertEquals(LEADERBOARD, board.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void signInSucceedsAndFailureClearsIt() {
        start();
        activity.beginUserInitiatedSignIn();
        assertNotNull(activity.getApiClient());
        assertFalse(activity.hasSignInError());
        // The activity passes the result on to mmHelper, whose stub records the request code.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(7, activity.mmHelper.lastRequestCode);
        activity.onSignInFailed();
        // After onSignInFailed, a rank request is expected to start nothing, the same as before
        // any sign-in.
        Play.send(3, "rank");
        assertNull(started());
    }

    @Test
    public void diamondPacksAnswerTrueOnTheirTag() {
        start();
        Play.send(7, "d10");
        Play.send(8, "d30");
        Play.send(9, "d50");
        // ToolJni.sent keeps each message the game is sent as tag:text, in order.
        assertEquals(Arrays.asList("7:true", "8:true", "9:true"), ToolJni.sent);
    }

    @Test
    public void shareOffersTheStoreLink() {
        start();
        Play.send(5, "share");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.welretra.gunsniper",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitDialogFinishes() {
        start();
        Play.send(4, "exit");
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two dialogs are counted: the start-up one and the exit dialog, which the XTAD stub
        // builds with Exit and Cancel.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers a button's listener through a main-looper message, so the looper
        // must idle before finish() has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGamesShowsPromoOnceThenInterstitials() {
        // With downloadsDone false, the XTAD stub never calls the download callbacks, so no dialog
        // appears at start.
        XTAD.downloadsDone = false;
        start();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        Play.send(6, "more");
        // The first more-games request shows the promo dialog and no ad; the second adds an
        // interstitial and no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, InterstitialAd.shown);
        Play.send(6, "more");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, InterstitialAd.shown);
    }

    @Test
    public void unknownTagIsOnlyLogged() {
        start();
        Play.send(99, "oops");
        assertEquals(View.VISIBLE, strip());
        assertEquals(View.VISIBLE, banner());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, InterstitialAd.shown + StartAppAd.shown);
        assertTrue(ToolJni.sent.isEmpty());
        assertNull(started());
        // The log line joins the text, ===else== and the tag; text oops with tag 99 gives
        // oops===else==99.
        assertEquals("oops===else==99", ShadowLog.getLogsForTag("kestrel").get(0).msg);
    }

    @Test
    public void rateOpensTheStorePage() {
        start();
        activity.RateUI();
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.welretra.gunsniper", rate.getDataString());
        assertEquals("com.android.vending", rate.getComponent().getPackageName());
    }

    @Test
    public void adsOnDemand() {
        start();
        activity.show_ads();
        activity.showinitads();
        // The stub's show() counts only a loaded ad and then unloads it. So each counted show
        // needs a fresh loadAd after the previous one.
        assertEquals(2, InterstitialAd.shown);
        activity.showinitads();
        assertEquals(3, InterstitialAd.shown);
    }

    @Test
    public void pauseOverAdsHideStripThenPromoOnSecondAndAdOnFourth() {
        start();
        // Across six calls, the first hides the strip and the second adds a promo dialog. The
        // fourth is the first to show an interstitial, and one more dialog appears by the sixth.
        activity.showpauseoverads();
        assertEquals(View.INVISIBLE, strip());
        activity.showpauseoverads();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        activity.showpauseoverads();
        assertEquals(0, InterstitialAd.shown);
        activity.showpauseoverads();
        assertEquals(1, InterstitialAd.shown);
        activity.showpauseoverads();
        activity.showpauseoverads();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void stripHidesAndShowsAgain() {
        start();
        activity.removextadappUI();
        assertEquals(View.INVISIBLE, strip());
        activity.showxtadapp();
        assertEquals(View.VISIBLE, strip());
    }

    @Test
    public void purchaseDoneTellsTheGame() {
        start();
        // A finished purchase of id 8 reaches the game as 8:true, the same reply the d30 pack gets
        // on tag 8.
        activity.buySuccessJava(8);
        assertEquals(Arrays.asList("8:true"), ToolJni.sent);
    }

    @Test
    public void sessionIsReportedToAnalytics() {
        start();
        controller.pause();
        // Two entries are expected: one from the resume during setup() and one from this pause,
        // both logged by the MobclickAgent stub.
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").size());
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(1).msg.startsWith("session paused"));
    }
}

/*
 * Hosts the Cocos2d-x game view and answers tag messages from the native game with ad,
 * leaderboard, share and exit actions. The constructor registers the activity with ToolJni, whose
 * messages arrive in JniRevMessage; it switches on the tag and mostly hands UI work to
 * runOnUiThread wrappers, and replies go back through ToolJni.sendJniMessage. onCreate stacks
 * three overlay layers over the game: the XTAD panel, a StartApp banner at the top and an AdMob
 * banner at the bottom, and showbannerapp toggles two of them per screen. Interstitials come from
 * AdMob or StartApp, picked at random against adsproperty, a value XTAD supplies once its ads data
 * loads. Google Play Games sign-in state lives in googleLoginSuccess and gates score submission
 * and the leaderboard.
 */
package com.welretra.gunsniper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.lipufyroom.coreads.gmiles.XTAD;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.umeng.analytics.MobclickAgent;
import com.xiaohu.tool.jni.JniBack;
import com.xiaohu.tool.jni.ToolJni;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity implements JniBack,GameHelper.GameHelperListener{

    /**
     * Set in onCreate and used as the Context for ad SDKs, toasts and dialogs; as a static field
     * it reads null until then.
     */
    public static AppActivity sInstance;
    private static final String TAG = "Bubble";

    private InterstitialAd init_interstitial;
    private InterstitialAd interstitial;

    private AdView adView;
    private RelativeLayout parentLayput;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public ImageView first_image;
    public ImageView second_image;
    public ImageView third_image;
    public ImageView forth_image;
    public ImageView present_img;
    public RelativeLayout parentLayput_xtad;
    private RelativeLayout startappparentLayput;

    /**
     * Tags exchanged with the native side through ToolJni; JniRevMessage switches on them, and the
     * diamond cases send the same tag back.
     */
    private final int JNI_XTAG_MENU=0;
    private final int JNI_XTAG_SELECT=1;
    private final int JNI_XTAG_STORE=2;
    private final int JNI_XTAG_RANK=3;
    private final int JNI_XTAG_EXIT=4;
    private final int JNI_XTAG_SHARE=5;
    private final int JNI_XTAG_MOREGAME=6;
    private final int JNI_XTAG_DIAMOND10=7;
    private final int JNI_XTAG_DIAMOND30=8;
    private final int JNI_XTAG_DIAMOND50=9;
    private final int JNI_XTAG_GAME=10;
    private final int JNI_XTAG_GAMEOVER=11;
    private final int JNI_XTAG_PAUSE=12;
    private final int JNI_XTAG_CONTINUE=13;

    XTAD xtad;
    public int gameovercount=0;
    protected GameHelper mmHelper;
    /**
     * Follows the GameHelper callbacks: true after onSignInSucceeded, false after onSignInFailed;
     * it gates score submission and the leaderboard screen.
     */
    private boolean googleLoginSuccess=false;
    /**
     * Together with overcount, limits the sign-in dialog to the first two signed-out game overs;
     * after that submitscores only shows a toast.
     */
    private boolean firstgameover=true;
    private int overcount=0;
    /**
     * Threshold out of 10 for choosing StartApp over AdMob: a random draw of 0–9 below it picks
     * StartApp, so 0 never picks it, 3 picks it 30% of the time and 10 or more always does. It is
     * filled from xtad.getads() once XTAD reports its ads data loaded.
     */
    private int adsproperty=0;
    String jfnew="http://popup.ads.example/api/a.php?cid=005003";
    String jfall="http://popup.ads.example/api/a.php?cid=005003";
    String jfexit="http://popup.ads.example/api/a.php?cid=005001";
    String jfads="http://ads.example/new/kv.php?type=jiaping&k=15_11_06_PopStar";

    /**
     * Shared by loadFinsh, the more-games tag and showpauseoverads; once true, the XTAD dialog is
     * no longer sent automatically through mHandler.
     */
    private boolean sjpadsready=false;
    /**
     * Counter for the four-call cycle in showpauseoverads.
     */
    private int pauseovercount=0;
    public boolean menupresentpurchased=false;
    public boolean gamepresentpurchased=false;

    /**
     * Built during field initialisation, before onCreate; loadAd in onCreate fetches the first
     * StartApp ad, and each showAd below is followed by loadAd to refill it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private int fromxtag=0;

    // Message 0 shows the XTAD dialog
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler is created while the activity is constructed, so it runs on
            // the main thread's Looper where the dialog can be shown; obtainMessage() leaves what
            // at 0, which matches this check.
            if (msg.what == 0) {
                xtad.showDialog();
            }
        }
    };
    public Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Registers the listener before onCreate runs, so native messages reach JniRevMessage.
     */
    public AppActivity() {
        ToolJni.setListen(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance=this;
        // The "google" preferences file holds the sign-in flag and the two present-purchased flags
        // read below.
        sharedPreferences = getSharedPreferences("google", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        menupresentpurchased = sharedPreferences.getBoolean("menupresentpurchased", false);
        gamepresentpurchased = sharedPreferences.getBoolean("gamepresentpurchased", false);
        // Retries sign-in 4000 ms after launch if an earlier run stored "logined"; the runnable
        // reads mmHelper only when it fires, by which time the lines below have created and set it
        // up.
        if (sharedPreferences.getBoolean("logined", false)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mmHelper.beginUserInitiatedSignIn();
                }
            }, 4000);
        }
        if (mmHelper == null) {
            getGameHelper();
        }
        // setup registers this activity as the GameHelperListener, so onSignInSucceeded and
        // onSignInFailed update googleLoginSuccess.
        mmHelper.setup(this);
        // Must follow the assignment of sInstance above, which it passes as the Context.
        StartAppSDK.init(AppActivity.sInstance, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        startAppAd.loadAd();
        // Preloads init_interstitial so displayInterstitial can show it at once later.
        initialads();

        // xtad must exist before showxtadapp, which hands it the panel's image views.
        xtad=new XTAD(this, jfnew, jfall, jfexit, jfads);
        showxtadapp();
        xtad.addJFQ();


        xtad.setDownAllAtStart(true);
        // Sends message 0 only on the first report while sjpadsready is false; later reports do
        // nothing.
        xtad.setResultForDown(new XTAD.resultForDown() {
            @Override
            public void loadFinsh() {
                Message message = mHandler.obtainMessage();
                if(!sjpadsready) {
                    message.sendToTarget();
                    sjpadsready = true;
                }
            }
        });
        xtad.setResultForDownads(new XTAD.resultForDownads() {
            @Override
            public void loadFinshads() {
                // adsproperty stays 0 until this fires, so every random ad pick falls to AdMob
                // until then.
                adsproperty=xtad.getads();
            }
        });
        xtad.start();

        // Added after the XTAD panel from showxtadapp; each addContentView layer stacks above the
        // earlier ones, and all sit above the game view.
        addstartappbanner();
        addbanner();


    }
    public void buySuccessJava(int realIndex) {
        // queueEvent runs the reply on the GL thread, so the native side receives "true" on its
        // renderer thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                ToolJni.sendJniMessage("true", realIndex);
            }
        });
    }

    /**
     * Reports success for item through buySuccessJava, which moves to the GL thread itself, and
     * shows a toast with the item number.
     */
    private void showstatetoastUI(final int item) {
        // The try covers only the posting of the Runnable; an exception inside run() happens later
        // on the UI thread and is not caught here.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buySuccessJava(item);
                    Toast.makeText(sInstance, "item:"+String.valueOf(item), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e("djjd", "error", e);
        }
    }

    public GameHelper getGameHelper() {
        // Lazily creates a helper for the games client only; debug logging follows
        // BuildConfig.DEBUG, which is false.
        if (mmHelper == null) {
            mmHelper = new GameHelper(this,GameHelper.CLIENT_GAMES);
            mmHelper.enableDebugLog(BuildConfig.DEBUG);
        }
        return mmHelper;
    }

    @Override
    public void JniRevMessage(String msg, int x_tag) {
        // Each screen tag sets the banner mode first; modes 3 and 4 both land in the hide-both
        // branch of showbannerapp.
        switch (x_tag) {
            case JNI_XTAG_GAME:
                showbannerapp(4);
                break;
            case JNI_XTAG_CONTINUE:
                showbannerapp(3);
                showadsUI();
                Log.d("marlow", msg+"tag:"+x_tag);
                break;
            case JNI_XTAG_MENU:
                showbannerapp(2);
                showadsUI();
                Log.d("kestrel", msg+"tag:"+x_tag);
                break;
            case JNI_XTAG_PAUSE:
                showbannerapp(0);
                showadsUI();
                Log.d("marlow", msg+"tag:"+x_tag);
                break;
            case JNI_XTAG_SELECT:
                showbannerapp(1);
                Log.d("kestrel", msg+"tag:"+x_tag);
                break;
            case JNI_XTAG_STORE:
                showbannerapp(3);
                Log.d("kestrel", msg+"tag:"+x_tag);
                break;
            case JNI_XTAG_GAMEOVER:
                // Turns every "=" into "," and splits, taking index 1 as cj and index 2 as the
                // score: "a=7,1500" becomes ["a","7","1500"], giving cj 7 and score 1500. Fewer
                // than three parts or a non-numeric field throws, and the remaining steps do not
                // run.
                String[] temp=msg.replace("=", ",").split(",");
                int score=Integer.valueOf(temp[2]);
                int cj=Integer.valueOf(temp[1]);

                // submitscores ends with its own showinitads call, in addition to the showadsUI
                // below.
                submitscores(score);
                showbannerapp(2);
                showadsUI();
                break;
            case JNI_XTAG_DIAMOND10:
                // Diamond tags are answered with "true" and the same tag right away on the calling
                // thread, unlike buySuccessJava, which queues onto the GL thread.
                ToolJni.sendJniMessage("true", JNI_XTAG_DIAMOND10);
                break;
            case JNI_XTAG_DIAMOND30:
                ToolJni.sendJniMessage("true", JNI_XTAG_DIAMOND30);
                break;
            case JNI_XTAG_DIAMOND50:
                ToolJni.sendJniMessage("true", JNI_XTAG_DIAMOND50);
                break;
            case JNI_XTAG_SHARE:
                ShareUI();
                break;
            case JNI_XTAG_RANK:
                showleaderboardsUI();
				Log.d("kestrel", msg+"tag:"+x_tag);
                break;
            case JNI_XTAG_EXIT:
                showiconexit();
                break;
            case JNI_XTAG_MOREGAME:

                // Until sjpadsready is set, more-games shows the XTAD dialog through mHandler and
                // sets the flag; after that it shows an AdMob interstitial.
                final Message message = mHandler.obtainMessage();
                if(!sjpadsready) {
                    message.sendToTarget();
                    sjpadsready = true;
                }else {
                    showadsUI();
                }
                break;
            default:
                Log.d("kestrel", msg+"===else=="+x_tag);
                break;
        }
    }
    /**
     * Shows msg as a short toast, posted to the UI thread from any caller.
     */
    private void ShowMSG(final String msg){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sInstance, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e("error", "error", e);
        }
    }
    public void addbanner() {
        // Called once from onCreate; parentLayput fills the screen and pins the AdMob banner to
        // its bottom edge, and showbannerapp later toggles parentLayput's visibility.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdSize(AdSize.BANNER);
        parentLayput=new RelativeLayout(this);
        RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        parentLayput .addView(adView,layoutParams);
        addContentView(parentLayput, parentLayputParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        parentLayput.setVisibility(View.VISIBLE);
    }
    private void addstartappbanner(){
        // Full-screen layer holding a StartApp banner centred at the top; nothing in this class
        // changes its visibility afterwards.
        startappparentLayput=new RelativeLayout(this);
        RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        Banner startAppBanner = new Banner(AppActivity.sInstance);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        startappparentLayput .addView(startAppBanner,bannerParameters);
        addContentView(startappparentLayput, parentLayputParams);
        startappparentLayput.setVisibility(View.VISIBLE);
    }
    /**
     * Posts showads to the UI thread.
     */
    public void showadsUI(){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showads();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常",e);
        }
    }
    /**
     * Creates a new InterstitialAd on each call and shows it from onAdLoaded; if loading fails, a
     * StartApp ad is shown and StartApp loads its next one.
     */
    public void showads() {
        interstitial = new InterstitialAd(sInstance);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    startAppAd.showAd();
                    startAppAd.loadAd();
                    Log.d("aa", "Interstitial ad was not ready to be shown.");
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                startAppAd.showAd();
                startAppAd.loadAd();
            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

    }
    /**
     * Replaces init_interstitial with a freshly requested ad; callers run it right after
     * displayInterstitial so the next call has an ad loading.
     */
    public void initialads() {
        init_interstitial = new InterstitialAd(sInstance);
        init_interstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        AdRequest adRequest = new AdRequest.Builder().build();
        init_interstitial.loadAd(adRequest);
    }
    /**
     * Shows the preloaded AdMob interstitial if it has finished loading; otherwise it falls back
     * to StartApp and refills it.
     */
    public void displayInterstitial() {
        if(init_interstitial.isLoaded()){
            init_interstitial.show();
        }
        else{
            startAppAd.showAd();
            startAppAd.loadAd();
        }
    }
    /**
     * Hides the XTAD panel, then steps pauseovercount through a four-call cycle from 0: the 1st
     * call only counts, the 2nd shows the XTAD dialog if sjpadsready is set and a random ad if
     * not, the 3rd only counts, and the 4th shows a random ad and resets to 0. So calls 2, 4, 6, 8
     * and so on each show something.
     */
    public void showpauseoverads() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removextadapp();
                    if(pauseovercount==3){
                        // (int)(Math.random()*10) yields 0–9 uniformly; with adsproperty 4, draws
                        // 0–3 choose StartApp and 4–9 the preloaded AdMob interstitial.
                        int adspro= (int) (Math.random()*10);
                        if(adspro<adsproperty)
                        {
                            startAppAd.showAd();
                            startAppAd.loadAd();
                        }
                        else{
                            displayInterstitial();
                            initialads();
                        }
                        pauseovercount=0;
                    }else{
                        if(pauseovercount==1){
                            if(sjpadsready){
                               xtad.showDialog();
                            }else {
                                int adspro = (int) (Math.random() * 10);
                                if (adspro < adsproperty)
                                {
                                    startAppAd.showAd();
                                    startAppAd.loadAd();
                                } else {
                                    displayInterstitial();
                                    initialads();
                                }
                            }
                        }
                        pauseovercount++;
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常",e);
        }
    }
    /**
     * Same as showadsUI: builds and shows a fresh AdMob interstitial on the UI thread.
     */
    public void show_ads() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showads();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常",e);
        }
    }
    /**
     * Makes one random pick per call between StartApp and the preloaded AdMob interstitial,
     * weighted by adsproperty, with no counter.
     */
    public void showinitads() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        int adspro=(int) (Math.random()*10);
                        if(adspro<adsproperty)
                        {
                            startAppAd.showAd();
                            startAppAd.loadAd();
                        }
                        else{
                            displayInterstitial();
                            initialads();
                        }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常",e);
        }
    }
    /**
     * When signed in, submits scores to the leaderboard named by
     * R.string.leaderboard_leaderboards; otherwise it shows the sign-in dialog or a toast, as
     * firstgameover decides. Either way it ends with showinitads.
     */
    public void submitscores(final long scores){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (googleLoginSuccess) {
                        Games.Leaderboards.submitScore(mmHelper.getApiClient(), sInstance.getResources().getString(R.string.leaderboard_leaderboards), scores);
                    }else {
                        if (firstgameover) {
                            dialog();
                            // overcount reaches 2 on the second dialog, which clears
                            // firstgameover.
                            overcount++;
                            if(overcount>1)
                            {
                                firstgameover=false;
                            }
                        } else {
                            Toast.makeText(sInstance, "Please Login Google",  Toast.LENGTH_SHORT).show();
                        }
                        gameovercount = 1;
                    }
                    showinitads();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常",e);
        }
    }
    protected void dialog() {
        // Inflates R.layout.dialoy with no parent and sets it as the window content only after
        // show(), because AlertDialog installs its own layout when first shown and would replace
        // an earlier one.
        RelativeLayout parentLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialoy, null);
        final Dialog dialog = new AlertDialog.Builder(sInstance).create();
        dialog.show();
        dialog.getWindow().setContentView(parentLayout);
        Button btnOK = parentLayout.findViewById(R.id.button1);
        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Starts sign-in; the outcome arrives through onSignInSucceeded or onSignInFailed.
                beginUserInitiatedSignIn();
                dialog.dismiss();
            }

        });
    }
    public void showleaderboardsUI(){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getleaderboards();
                }
            });
        } catch (Exception e) {
            Log.e("djjd", "error", e);
        }
    }
    /**
     * Opens the leaderboard with request code 7 when signed in; otherwise it starts sign-in, and
     * the rank tag must come again to open the board.
     */
    public void getleaderboards() {
        if (googleLoginSuccess) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mmHelper.getApiClient(), getResources().getString(R.string.leaderboard_leaderboards)), 7);
        } else {
            mmHelper.beginUserInitiatedSignIn();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Forwarded so GameHelper receives the results of activities it starts, including sign-in
        // resolution.
        mmHelper.onActivityResult(requestCode, responseCode, intent);
    }
    /**
     * Thin pass-throughs to mmHelper; each needs onCreate to have created it first.
     */
    protected GoogleApiClient getApiClient() {
        return mmHelper.getApiClient();
    }
    protected void beginUserInitiatedSignIn() {
        mmHelper.beginUserInitiatedSignIn();
    }
    protected String getInvitationId() {
        return mmHelper.getInvitationId();
    }

    protected void reconnectClient() {
        mmHelper.reconnectClient();
    }

    protected boolean hasSignInError() {
        return mmHelper.hasSignInError();
    }

    protected GameHelper.SignInFailureReason getSignInError() {
        return mmHelper.getSignInError();
    }
    @Override
    public void onSignInFailed() {
        googleLoginSuccess = false;
    }
    @Override
    public void onSignInSucceeded() {
        googleLoginSuccess=true;
        // Stores the flag that makes the next launch retry sign-in after 4000 ms; onSignInFailed
        // does not clear it. commit() writes synchronously on this thread.
        editor.putBoolean("logined", true);
        editor.commit();
    }
    public void removextadappUI(){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removextadapp();
                }
            });
        } catch (Exception e) {
            Log.e("djjd", "error", e);
        }
    }
    /**
     * Mode 0 shows both the XTAD panel and the AdMob bottom banner, 1 only the banner, 2 only the
     * panel, and any other value hides both; the StartApp top layer is unaffected. Both layouts
     * must already exist from onCreate.
     */
    public void showbannerapp(final int mode) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mode==0)
                    {
                        parentLayput_xtad.setVisibility(View.VISIBLE);
                        parentLayput.setVisibility(View.VISIBLE);
                    }
                    else if(mode==1)
                    {
                        parentLayput_xtad.setVisibility(View.INVISIBLE);
                        parentLayput.setVisibility(View.VISIBLE);
                    }
                    else if(mode==2)
                    {
                        parentLayput_xtad.setVisibility(View.VISIBLE);
                        parentLayput.setVisibility(View.INVISIBLE);
                    }else {
                        parentLayput_xtad.setVisibility(View.INVISIBLE);
                        parentLayput.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("ll", "购买过程发送异常", e);
        }
    }
    /**
     * Hides the panel without removing it, so showxtadapp or showbannerapp can show it again; it
     * touches a view directly, so callers off the UI thread go through removextadappUI.
     */
    public void removextadapp() {
        parentLayput_xtad.setVisibility(View.INVISIBLE);
    }
    /**
     * The first call inflates R.layout.xtadshow, passes its five image views to xtad.getRootView
     * and adds the panel as a full-screen layer pinned to the top; later calls only make the
     * existing panel visible again.
     */
    public void showxtadapp() {
        if (parentLayput_xtad==null) {
            View mView = LayoutInflater.from(AppActivity.this.getBaseContext()).inflate(R.layout.xtadshow, null);
            first_image = mView.findViewById(R.id.simage1);
            second_image = mView.findViewById(R.id.simage2);
            third_image = mView.findViewById(R.id.simage3);
            forth_image = mView.findViewById(R.id.simage4);
            present_img=mView.findViewById(R.id.present_image);
            xtad.getRootView(AppActivity.this, first_image, second_image, third_image,forth_image, present_img, null, null, null);
            parentLayput_xtad = new RelativeLayout(this);
            RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            parentLayput_xtad.addView(mView, layoutParams1);
            addContentView(parentLayput_xtad, parentLayputParams);
        }else {
            parentLayput_xtad.setVisibility(View.VISIBLE);
        }
    }
    public void showiconexit() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// Exit tag: shows XTAD's large exit image with the flag true, on the UI
                	// thread.
                	xtad.showBigImageExit(true);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常", e);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below so Umeng analytics can track the session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    public void RateUI() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Uri uri = Uri.parse("market://details?id=" + sInstance.getPackageName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sInstance.startActivity(it);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常",e);
        }
    }
    public void ShareUI() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    share();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "购买过程发送异常", e);
        }
    }

    private void share() {
        // Shares as plain text a store link built from the package name, offered through a chooser
        // titled "Share".
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(
                Intent.EXTRA_SUBJECT, "Share");
        intent.putExtra(
                Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +
                        sInstance.getPackageName());
        sInstance.startActivity(Intent.createChooser(intent, "Share"));
    }

}

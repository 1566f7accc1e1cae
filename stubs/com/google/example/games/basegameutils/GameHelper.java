// Stand-in for the Play Games sign-in helper: no account service here, so a user-started sign-in
// signs in at once and tells the listener; the last activity result handed to it is kept.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public static class SignInFailureReason {
    }

    private GameHelperListener listener;
    private GoogleApiClient client;
    public int lastRequestCode = -1;

    public GameHelper(Activity activity, int clients) {
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void beginUserInitiatedSignIn() {
        client = new GoogleApiClient();
        listener.onSignInSucceeded();
    }

    public void reconnectClient() {
        if (client != null) {
            listener.onSignInSucceeded();
        }
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        lastRequestCode = requestCode;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public String getInvitationId() {
        return null;
    }

    public boolean hasSignInError() {
        return false;
    }

    public SignInFailureReason getSignInError() {
        return null;
    }
}

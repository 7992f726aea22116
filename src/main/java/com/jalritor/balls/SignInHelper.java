/*
 * Drives the API client p for one activity and reports each connect attempt through
 * SignInCallbacks. setup must run before any other method, since it stores the callbacks and
 * creates the client that the other methods use. onStart tries a silent connect and
 * beginUserInitiatedSignIn an interactive one; onStop disconnects, and isSignedIn asks the client.
 */
package com.jalritor.balls;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.p;

class SignInHelper {
    private final Activity activity;
    private int clientFlags;
    private boolean debugLog;
    private SignInCallbacks callbacks;
    private p apiClient;

    SignInHelper(Activity activity, int flags) {
        this.activity = activity;
        clientFlags = flags;
    }

    void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    void setClientFlags(int flags) {
        clientFlags = flags;
    }

    void setup(SignInCallbacks callbacks) {
        this.callbacks = callbacks;
        apiClient = new p();
        debugLog("setup for " + activity.getLocalClassName() + ", client flags " + clientFlags);
    }

    void onStart(Activity act) {
        connect(false);
    }

    void onStop() {
        debugLog("disconnect");
        apiClient.d();
    }

    void onActivityResult(int requestCode, int responseCode, Intent intent) {
        debugLog("activity result " + requestCode + ", " + responseCode);
    }

    p getApiClient() {
        return apiClient;
    }

    boolean isSignedIn() {
        return apiClient.e();
    }

    void beginUserInitiatedSignIn() {
        connect(true);
    }

    /**
     * The client answers at once, so the matching callback runs before connect returns; with p, a
     * connect succeeds when it is user-initiated or when an earlier user-initiated one has set p's
     * static flag.
     */
    private void connect(boolean userInitiated) {
        if (apiClient.a(userInitiated))
            callbacks.onSignInSucceeded();
        else
            callbacks.onSignInFailed();
    }

    private void debugLog(String message) {
        if (debugLog)
            Log.d("SignInHelper", message);
    }
}

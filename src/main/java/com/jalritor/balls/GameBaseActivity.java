/*
 * Base activity that owns a SignInHelper and ties it to the activity lifecycle. The helper is
 * created lazily with mClientFlags, set up in onCreate, started in onStart and stopped in onStop,
 * and it is handed every activity result. Subclasses that change the flags must do so before the
 * helper is first created, because mClientFlags is read only at creation.
 */
package com.jalritor.balls;

import android.content.Intent;
import android.os.Bundle;

public abstract class GameBaseActivity extends android.support.v4.app.FragmentActivity implements SignInCallbacks {

    protected SignInHelper mHelper;
    protected int mClientFlags = 1;
    protected boolean mDebugLog = false;

    protected GameBaseActivity() {
        super();
    }

    protected GameBaseActivity(int flags) {
        super();
        setClientFlags(flags);
    }

    protected void setClientFlags(int flags) {
        mClientFlags = flags;
    }

    public SignInHelper getHelper() {
        // Creates the helper only once. mDebugLog is applied at creation only, so changing it
        // later has no effect on the existing helper.
        if (mHelper == null) {
            mHelper = new SignInHelper(this, mClientFlags);
            mHelper.enableDebugLog(mDebugLog);
        }
        return mHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        mHelper.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarantees the helper exists before setup; onStart, onStop and the accessors below then
        // rely on it being non-null.
        if (mHelper == null) {
            getHelper();
        }
        mHelper.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    protected com.google.android.gms.common.api.p getApiClient() {
        return mHelper.getApiClient();
    }

    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    protected void startSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }

}

package com.tq.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.game.sdk.domain.CustomPayParam;

import org.egret.launcher.egret_android_launcher.NativeLauncher;

/**
 * Stand-in for the third-party login and payment SDK, which no registry serves. It signs no one in
 * and takes no money: it logs each request with what it was handed, and answers every pay unpaid.
 */
public class TqGameManager {

    private static final String TAG = "TqGameManager";
    private static TqGameManager instance;

    public static TqGameManager getInstance() {
        if (instance == null) {
            instance = new TqGameManager();
        }
        return instance;
    }

    public void initSDK(Activity activity, Context context, NativeLauncher launcher) {
        Log.d(TAG, "initSDK " + activity + " " + context + " " + launcher);
    }

    public void showLogin(boolean showQuickLogin) {
        Log.d(TAG, "showLogin quickLogin=" + showQuickLogin);
    }

    public void showPay(CustomPayParam param) {
        Log.d(TAG, "showPay " + param);
        Log.d(TAG, "pay: unpaid");
    }

    public void switchAccount() {
        Log.d(TAG, "switchAccount");
    }

    public void logout() {
        Log.d(TAG, "logout");
    }

    public void recycle() {
        Log.d(TAG, "recycle");
    }
}

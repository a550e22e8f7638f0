package org.egret.launcher.egret_android_launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import org.egret.egretframeworknative.EgretUtils;
import org.egret.runtime.a.KeyEventListener;

/**
 * Stand-in for the game engine's Android launcher library, which no registry serves: the
 * activity that hosts the game. It creates its launcher, hands keys to the engine's key listener
 * and ends the engine with the activity.
 */
public class NativeActivity extends Activity {

    public NativeLauncher launcher;
    /** Where the launcher reports its progress. */
    public NativeCallback progressCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = new NativeLauncher(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        toGame(event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        toGame(event);
        return super.onKeyUp(keyCode, event);
    }

    private void toGame(KeyEvent event) {
        KeyEventListener listener = (KeyEventListener) EgretUtils.get("key_event");
        if (listener != null) {
            listener.onKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        launcher.destroy();
    }
}

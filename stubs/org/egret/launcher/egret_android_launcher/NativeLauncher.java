package org.egret.launcher.egret_android_launcher;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.egretframeworknative.MyRenderer;
import org.egret.egretframeworknative.b.TouchHandler;
import org.egret.egretframeworknative.engine.EgretGameEngineBase;
import org.egret.egretframeworknative.engine.GameScript;
import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;

/**
 * Stand-in for the game engine's Android launcher library, which no registry serves: the
 * launcher. It downloads no runtime and runs no script: it reports the loading stages, starts the
 * engine and makes the game's calls to the app's and the runtime's interfaces.
 */
public class NativeLauncher {

    private static final String TAG = "NativeLauncher";

    public int closeLoadingViewAutomatically;
    public int clearGameCache;
    public int logLevel;

    private final NativeActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    private final MyRenderer renderer = new MyRenderer();
    private EgretGameEngineBase engine;

    NativeLauncher(NativeActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the game's view, a plain placeholder that hands its touches to the engine, into
     * rootLayout.
     */
    public void initViews(FrameLayout rootLayout) {
        rootLayout.addView(new View(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                TouchHandler.dispatch(renderer, event);
                return true;
            }
        }, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void loadRuntime(String token) {
        Log.d(TAG, "loadRuntime " + token);
        progress("requestingRuntime", 0);
        progress("loadingRuntime", 50);
        progress("loadingGame", 100);
    }

    public void startRuntime(boolean showFPS) {
        if (engine == null) {
            engine = new EgretGameEngineBase();
            engine.start(activity);
        }
        progress("gameStarted", 100);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    /**
     * The game's part of a call to the app: hands message to the interface registered under name.
     */
    public void callExternalInterface(String name, String message) {
        externalInterfaces.get(name).callback(message);
    }

    /**
     * The game's part of a call to the runtime, once the game has started.
     */
    public void callRuntimeInterface(String name, String message) throws ReflectiveOperationException {
        GameScript.callRuntimeInterface(engine, name, message);
    }

    void destroy() {
        if (engine != null) {
            engine.stop();
        }
    }

    private void progress(final String method, final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "progress " + method + " " + progress);
                if (activity.progressCallback != null) {
                    activity.progressCallback.onCallback(method, progress);
                }
            }
        });
    }
}

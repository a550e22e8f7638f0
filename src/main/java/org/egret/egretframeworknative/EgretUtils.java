/*
 * Holds state shared by the engine classes: a name-to-object registry that
 * EgretGameEngineBase.start fills and stop reads, the enabled flag, and a Handler on the main
 * looper through which work is queued.
 */
package org.egret.egretframeworknative;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class EgretUtils {
    /**
     * True while the game runs.
     */
    public static boolean enabled = false;

    /**
     * Raw type, so get returns Object and callers cast, as stop does to TimerScheduler.
     */
    private static final HashMap workers = new HashMap();
    // The engine's thread is the main thread that starts it.
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void register(String name, Object worker) {
        // A later register under the same name replaces the earlier object.
        workers.put(name, worker);
    }

    /**
     * Null when nothing is registered under name.
     */
    public static Object get(String name) {
        return workers.get(name);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void post(Runnable runnable) {
        // The runnable is queued, not run here; it executes once the main looper reaches it.
        handler.post(runnable);
    }
}

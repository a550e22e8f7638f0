/*
 * Starts and stops the engine around the shared EgretUtils state: start registers a key listener
 * and a timer scheduler by name, then sets enabled; stop clears enabled and shuts the scheduler
 * down. It also keeps the name-to-object map that GameScript.callRuntimeInterface reads, and sends
 * messages to the game through GameScript.onEgretInterface.
 */
package org.egret.egretframeworknative.engine;

import android.content.Context;

import org.egret.egretframeworknative.EgretUtils;
import org.egret.runtime.a.KeyEventBridge;
import org.egret.runtime.a.KeyEventListener;
import org.egret.runtime.timer.TimerScheduler;

import java.util.HashMap;

public class EgretGameEngineBase {
    /**
     * The objects that the game may call, by name.
     */
    final HashMap runtimeInterfaces = new HashMap();

    /**
     * The engine's start: registers its workers and its key bridge, then lets the game run.
     */
    public void start(Context context) {
        EgretUtils.register("key_event", new KeyEventListener());
        EgretUtils.register("timer", new TimerScheduler());
        new KeyEventBridge(this).onCreate(context);
        // Set last, so the flag is true only once both workers are registered.
        EgretUtils.enabled = true;
    }

    /**
     * The engine's end: the game stops and no timer fires again.
     */
    public void stop() {
        EgretUtils.enabled = false;
        // Looked up rather than held, so a stop without an earlier start finds null and skips the
        // shutdown.
        TimerScheduler scheduler = (TimerScheduler) EgretUtils.get("timer");
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    public void setRuntimeInterface(String name, Object object) {
        runtimeInterfaces.put(name, object);
    }

    public void callEgretInterface(String name, String message) {
        GameScript.onEgretInterface(name, message);
    }
}

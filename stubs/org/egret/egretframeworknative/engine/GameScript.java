package org.egret.egretframeworknative.engine;

import android.util.Log;

/**
 * Stand-in for the engine's script and native side, the game itself, which is not rebuilt: it
 * logs each message that the runtime sends it and calls the runtime's interfaces as the game does.
 */
public class GameScript {

    private static final String TAG = "GameScript";

    static void onEgretInterface(String name, String message) {
        Log.d(TAG, name + " " + message);
    }

    /**
     * Calls callBack(message) on the object that the runtime set under name.
     */
    public static void callRuntimeInterface(EgretGameEngineBase engine, String name, String message) throws ReflectiveOperationException {
        Object target = engine.runtimeInterfaces.get(name);
        target.getClass().getMethod("callBack", String.class).invoke(target, message);
    }
}

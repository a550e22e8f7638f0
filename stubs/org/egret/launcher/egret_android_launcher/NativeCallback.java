package org.egret.launcher.egret_android_launcher;

/**
 * Stand-in for the game engine's Android launcher library, which no registry serves: how the
 * launcher reports its progress.
 */
public interface NativeCallback {
    void onCallback(String method, int progress);
}

package org.egret.runtime.launcherInterface;

/**
 * Stand-in for the game engine's Android launcher library, which no registry serves: the app's
 * interfaces that the game calls.
 */
public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}

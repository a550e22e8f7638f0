/*
 * Passes each key on as its code and action to one callback, dropping keys until one is
 * registered.
 */
package org.egret.runtime.a;

import android.view.KeyEvent;

/**
 * Hands each key, code and action, to the callback registered last.
 */
public class KeyEventListener {
    private KeyEventCallback callback;

    public void register(KeyEventCallback callback) {
        this.callback = callback;
    }

    public void onKeyEvent(KeyEvent event) {
        // Before any register the key is dropped silently; register(null) turns forwarding off
        // again.
        if (callback != null) {
            callback.sendKeyEvent(event.getKeyCode(), event.getAction());
        }
    }
}

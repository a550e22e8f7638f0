/*
 * Receives a key as its KeyEvent code and action, such as 24 and 0 for volume up pressed.
 */
package org.egret.runtime.a;

public interface KeyEventCallback {
    void sendKeyEvent(int code, int action);
}

/*
 * Relays each timer tick's id to JniShell.intervalCallback.
 */
package org.egret.runtime.timer;

public class JniTimerCallback implements TimerJob.TimerCallback {
    @Override
    public void onTimer(int id) {
        JniShell.intervalCallback(id);
    }
}

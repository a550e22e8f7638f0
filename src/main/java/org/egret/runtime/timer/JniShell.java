/*
 * Static entry points that start and stop timers in the TimerScheduler stored under "timer",
 * giving each new TimerJob a JniTimerCallback. Both return silently when no scheduler is stored,
 * and intervalCallback is implemented natively.
 */
package org.egret.runtime.timer;

import org.egret.egretframeworknative.EgretUtils;

/**
* 采用JNI方式处理定时器
*/
public class JniShell {

    public static void startTimerTask(int id, int interval, int mode) {
        TimerScheduler scheduler = (TimerScheduler) EgretUtils.get("timer");
        if (scheduler == null) {
            return;
        }
        scheduler.scheduleTask(new TimerJob(id, interval, mode, new JniTimerCallback()));
    }

    public static void stopTimerTask(int id) {
        TimerScheduler scheduler = (TimerScheduler) EgretUtils.get("timer");
        if (scheduler == null) {
            return;
        }
        scheduler.cancelTask(id);
    }

    public static native void intervalCallback(int timerId);
}

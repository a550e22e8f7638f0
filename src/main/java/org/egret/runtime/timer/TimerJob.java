/*
 * Holds one timer's id, its interval in milliseconds and its mode, and runs by passing the id to
 * its callback. The scheduler attaches the ScheduledFuture after scheduling the job. cancel uses
 * that future and may interrupt a running callback, but does nothing before setFuture has been
 * called.
 */
package org.egret.runtime.timer;

import java.util.concurrent.ScheduledFuture;

/**
* 定时任务描述
*/
public class TimerJob implements Runnable {
    private ScheduledFuture<?> future;
    private final int id;
    private final int mode;
    private final int interval;
    private final TimerCallback callback;
    
    public interface TimerCallback {
        public void onTimer(int id);
    }

    public TimerJob(int id, int interval, int mode, TimerCallback callback) {
        this.id = id;
        this.interval = interval;
        this.mode = mode;
        this.callback = callback;
    }

    public int getId() {
        return id;
    }


    public void setFuture(ScheduledFuture<?> future) {
        this.future = future;
    }

    public int getDelay() {
        return interval;
    }

    public int getMode() {
        return mode;
    }

    public void cancel() {
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public void run() {
        callback.onTimer(id);
    }
}

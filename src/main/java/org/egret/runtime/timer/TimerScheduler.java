/*
 * Runs TimerJobs on a scheduled pool with one thread and keeps them in a map by id so that
 * cancelTask can find them. Mode 1 runs a job once after its interval. Any other mode repeats at a
 * fixed rate, using the interval as both the first delay and the period: with 16, runs come at
 * about 16, 32 and 48 ms.
 */
package org.egret.runtime.timer;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
* 基于ScheduledExecutorService的定时器,
* 定时器处理的实际只有一个单线程的线程池来负责定时任务的执行
*/
public class TimerScheduler {
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, TimerJob> tasks;
    private ScheduledExecutorService executor;

    public TimerScheduler() {
        this.executor = Executors.newScheduledThreadPool(1);
        this.tasks = new HashMap<>();
    }

    /**
     * With the executor's default policies, delayed one-shot tasks still run after shutdown, but
     * periodic ones stop.
     */
    public void shutdown() {
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }

    /**
     * Ids that are not in the map are ignored.
     */
    public void cancelTask(int id) {
        TimerJob job = tasks.get(id);
        if (job != null) {
            job.cancel();
            tasks.remove(id);
        }
    }

    public void scheduleTask(TimerJob job) {
        tasks.put(job.getId(), job);
        job.setFuture(job.getMode() == 1 ? executor.schedule(job, job.getDelay(), TimeUnit.MILLISECONDS) : executor.scheduleAtFixedRate(job, job.getDelay(), job.getDelay(), TimeUnit.MILLISECONDS));
    }
}

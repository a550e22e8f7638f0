/*
 * Checks JniShell timers across one game's life: a timer started before the game never fires, one
 * with last argument 1 fires once after its delay, one with 0 repeats until stopped, and
 * destroying the game ends all timers. Real sleeps set the timing, so the checks leave slack.
 */
package com.tq.game.cbqmx.K57;

import static com.tq.game.cbqmx.K57.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.egret.runtime.timer.JniShell;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/**
 * Alone in its class, which runs in a JVM of its own: the first check needs a game not yet started.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    @Test
    public void timersFireOnlyWhileTheGameRuns() throws Exception {
        JniShell.startTimerTask(1, 100, 1);
        Thread.sleep(300);
        // The game has not started, so no tick is expected even after three delays.
        assertEquals(List.of(), logs("JniShell"));

        ActivityController<MainActivity> game = AppStarter.startGame();
        JniShell.startTimerTask(1, 100, 1);
        // At 50 ms the 100 ms delay has not passed; by 500 ms it has, and only one tick came.
        Thread.sleep(50);
        assertEquals(List.of(), logs("JniShell"));
        Thread.sleep(450);
        assertEquals(List.of("intervalCallback 1"), logs("JniShell"));

        ShadowLog.clear();
        JniShell.startTimerTask(2, 50, 0);
        Thread.sleep(280);
        JniShell.stopTimerTask(2);
        // Stopping an id that was never started is expected not to throw.
        JniShell.stopTimerTask(7);
        List<String> fired = logs("JniShell");
        // About five 50 ms ticks fit in 280 ms; asking for three allows for a slow thread.
        assertTrue(fired.size() >= 3);
        assertEquals(Collections.nCopies(fired.size(), "intervalCallback 2"), fired);
        Thread.sleep(200);
        // The count is unchanged 200 ms later, so no tick came after the stop.
        assertEquals(fired.size(), logs("JniShell").size());

        ShadowLog.clear();
        JniShell.startTimerTask(3, 50, 0);
        game.pause().stop().destroy();
        // Cleared after destroy so a tick that raced the stop does not count; from here none may
        // come.
        ShadowLog.clear();
        Thread.sleep(200);
        assertEquals(List.of(), logs("JniShell"));
    }
}

/*
 * Runs the full launch from splash to game once, with Robolectric's captured log sent to standard
 * output so each logged step can be read.
 */
package com.tq.game.cbqmx.K57;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, with the log printed: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before startGame so the start's own log lines are printed too.
        ShadowLog.stream = System.out;
        AppStarter.startGame();
    }
}

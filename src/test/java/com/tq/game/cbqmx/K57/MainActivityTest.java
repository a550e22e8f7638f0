/*
 * Checks the main activity: the game view lands in rootLayout with the SDK initialised and loading
 * progress logged, a retry stage reloads the runtime after one second, back asks before quitting
 * and quitting logs out, finishes and exits, and the SDK is recycled on back and again on destroy.
 * logs, shared with the other test classes, returns one tag's captured messages in the order
 * written.
 */
package com.tq.game.cbqmx.K57;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.egret.egretframeworknative.EgretUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void gameStartsInRootLayout() throws Exception {
        MainActivity activity = AppStarter.startGame().get();
        FrameLayout rootLayout = activity.findViewById(R.id.rootLayout);
        assertEquals(1, rootLayout.getChildCount());
        // initSDK logs its arguments by toString: the activity serves as both Activity and
        // Context, then comes the launcher.
        assertTrue(logs("TqGameManager").get(0).startsWith("initSDK " + activity + " " + activity + " " + activity.launcher));
        // The token, then the progress stages in order, the percentage going 0, 50, 100, 100.
        assertEquals(List.of("loadRuntime YOUR_EGRET_TOKEN", "progress requestingRuntime 0", "progress loadingRuntime 50",
                "progress loadingGame 100", "progress gameStarted 100"), logs("NativeLauncher"));
        assertTrue(EgretUtils.enabled);
    }

    @Test
    public void retryLoadsTheRuntimeAgainAfterOneSecond() throws Exception {
        MainActivity activity = AppStarter.startGame().get();
        ShadowLog.clear();
        // An unknown stage first; the empty log below shows it loads nothing.
        activity.progressCallback.onCallback("noSuchStage", 0);
        activity.progressCallback.onCallback("retryRequestingRuntime", 0);
        // 999 ms is one short of the delay, so nothing may load yet; the next millisecond reaches
        // 1000 and the load runs.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), logs("NativeLauncher"));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("loadRuntime YOUR_EGRET_TOKEN", logs("NativeLauncher").get(0));
    }

    @Test
    public void backAsksBeforeLeavingTheGame() throws Exception {
        ActivityController<MainActivity> game = AppStarter.startGame();
        MainActivity activity = game.get();
        // Only a down is dispatched; the dialog appears without waiting for the up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(dialog);
        // Title, message and button texts must match what the activity sets, character for
        // character.
        assertEquals("退出确认", shadow.getTitle().toString());
        assertEquals("确认退出游戏吗", shadow.getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Cancel only dismisses: the activity keeps running and the SDK is not logged out.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(logs("TqGameManager").contains("logout"));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming ends in System.exit(0); a manager that refuses exit turns that into a
        // SecurityException the test can catch instead of the JVM ending.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Reached only if no exit was attempted.
            throw new AssertionError("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored even when an assertion fails, so later tests run with the usual manager.
            System.setSecurityManager(before);
        }
        // Logout and finish are already recorded after the exception, so both happen before the
        // exit.
        assertTrue(logs("TqGameManager").contains("logout"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingRecyclesTheSdk() throws Exception {
        ActivityController<MainActivity> game = AppStarter.startGame();
        // Back alone recycles once; destroying afterwards recycles again, two in all.
        game.get().onBackPressed();
        assertEquals(1, logs("TqGameManager").stream().filter("recycle"::equals).count());
        // pause, stop, destroy in lifecycle order, as the controller requires.
        game.pause().stop().destroy();
        assertEquals(2, logs("TqGameManager").stream().filter("recycle"::equals).count());
    }
}

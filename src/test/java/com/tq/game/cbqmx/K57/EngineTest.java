package com.tq.game.cbqmx.K57;

import static com.tq.game.cbqmx.K57.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.egret.egretframeworknative.EgretUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = AppStarter.startGame().get();
        // Drops the start's lines so each assertion sees only what the test itself logs.
        ShadowLog.clear();
    }

    private void press(int keyCode) {
        // Down then up, so a listening game gets two events for one press, action 0 then 1.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void keysReachTheGameOnceItListens() throws Exception {
        // A message without egretInterfaceName: the test expects keys still not to reach the game.
        activity.launcher.callRuntimeInterface("runKeyEventListener", "{}");
        press(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(List.of(), logs("GameScript"));

        // With a name, each key goes to the game under that name as JSON with type, code and
        // action: volume up is code 24, pressed 0 and released 1.
        activity.launcher.callRuntimeInterface("runKeyEventListener", "{\"egretInterfaceName\":\"onKey\"}");
        press(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(List.of("onKey {\"type\":\"keyEvent\",\"code\":24,\"action\":0}",
                "onKey {\"type\":\"keyEvent\",\"code\":24,\"action\":1}"), logs("GameScript"));

        // Back still opens the leave dialog while the game listens for keys.
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    private View gameView() {
        // The game view is taken to be rootLayout's only child, as gameStartsInRootLayout checks.
        return ((FrameLayout) activity.findViewById(R.id.rootLayout)).getChildAt(0);
    }

    private static MotionEvent twoFingers(int action) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer i gets id i at (120 + 80i, 340 + 60i): pointer 0 at (120, 340), pointer 1 at
            // (200, 400), the values the renderer log must show.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 120 + 80 * i;
            coords[i].y = 340 + 60 * i;
        }
        // Both times 0, no meta or button state, precisions 1, and device, edge flags, source and
        // flags all 0.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesReachTheRenderer() {
        View view = gameView();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 340, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 340, 0));
        // The acting pointer index sits in the action's upper bits; 1 shifted by
        // ACTION_POINTER_INDEX_SHIFT marks index 1, so POINTER_DOWN and POINTER_UP report the
        // second finger, id 1 at (200, 400).
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | second));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | second));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_CANCEL));
        // Idled before reading, so touch work posted to the main thread has run.
        ShadowLooper.idleMainLooper();
        // Down and up name only the acting pointer; move and cancel list every pointer.
        assertEquals(List.of("down 0 120.0 340.0", "up 0 120.0 340.0", "down 1 200.0 400.0",
                "move [0, 1] [120.0, 200.0] [340.0, 400.0]", "up 1 200.0 400.0",
                "cancel [0, 1] [120.0, 200.0] [340.0, 400.0]"), logs("MyRenderer"));
    }

    @Test
    public void hoverAndAStoppedGameReachNoRenderer() {
        View view = gameView();
        // A hover is not a handled action, so the test expects no line for it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 120, 340, 0));
        ShadowLooper.idleMainLooper();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 340, 0));
        // Cleared after the down is dispatched but before the looper runs, so the test expects
        // queued touch work to check the flag when it runs, not when queued.
        EgretUtils.enabled = false;
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), logs("MyRenderer"));
    }
}

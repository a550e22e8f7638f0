/*
 * Checks the splash activity: it shows its image, logs what3, what2, what1 one second apart, then
 * starts the main activity once and finishes; a tap starts it at once; back leaves without it; a
 * splash brought to front finishes straight away. countdown reads the lines under the tag TAG.
 */
package com.tq.game.cbqmx.K57;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static List<String> countdown() {
        return MainActivityTest.logs("TAG");
    }

    @Test
    public void showsTheSplashCountsDownAndStartsTheGameOnce() throws Exception {
        Activity splash = AppStarter.launch().get();
        ImageView img = splash.findViewById(R.id.img);
        assertEquals(R.drawable.splash_img, shadowOf(img.getDrawable()).getCreatedFromResId());
        // The first tick is logged during setup, before any time passes.
        assertEquals(List.of("what3"), countdown());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("what3", "what2"), countdown());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("what3", "what2", "what1"), countdown());
        // After two seconds the game is not started yet; the third second starts it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second read is null, so exactly one start was made.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapStartsTheGameAtOnceAndOnlyOnce() throws Exception {
        Activity splash = AppStarter.launch().get();
        splash.findViewById(R.id.img).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Idling past the countdown shows the tap stopped it; no second start follows.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backLeavesWithoutStartingTheGame() throws Exception {
        Activity splash = AppStarter.launch().get();
        // A full back press, down then up.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void brought_to_frontSplashFinishesAtOnce() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Only create runs, so the finish must happen inside onCreate.
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, intent).create().get();
        // What the framework checks after onCreate; it throws SuperNotCalledException without it.
        assertTrue("super.onCreate ran", ReflectionHelpers.<Boolean>getField(splash, "mCalled"));
        assertTrue(splash.isFinishing());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // No countdown line at all: the countdown never began.
        assertEquals(List.of(), countdown());
    }
}

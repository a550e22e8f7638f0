/*
 * Drives the launch for the tests: launch resolves the manifest's launcher intent and sets up that
 * activity; startGame then advances the main looper three seconds so the splash can start the next
 * activity, sets that one up and drains the looper. activityClass turns an intent's component into
 * a class both times.
 */
package com.tq.game.cbqmx.K57;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does: the manifest's MAIN/LAUNCHER activity, then, once its splash
 * time has passed, the activity that it starts, followed until the game has started.
 */
final class AppStarter {

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen.
        return Robolectric.buildActivity(activityClass(intent), intent).setup();
    }

    static ActivityController<MainActivity> startGame() throws ClassNotFoundException {
        Activity splash = launch().get();
        // Three seconds of looper time cover the splash's three one-second ticks; with less,
        // getNextStartedActivity returns null and activityClass throws.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<? extends Activity> game = Robolectric.buildActivity(activityClass(next), next).setup();
        // Runs anything the game posted to the main thread during setup before callers inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        // Unchecked: a next activity of another class fails only where a caller uses it as
        // MainActivity.
        return (ActivityController<MainActivity>) game;
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // An intent without an explicit component throws NullPointerException here; a class that
        // is not an Activity fails asSubclass with ClassCastException.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}

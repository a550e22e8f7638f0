package org.egret.runtime.shadows;

import android.util.Log;

import org.egret.runtime.timer.JniShell;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the engine's native side of the timers, which is not rebuilt: a Robolectric shadow
 * of JniShell's native intervalCallback that logs each timer id it receives.
 */
@Implements(JniShell.class)
public class ShadowJniShell {

    @Implementation
    protected static void intervalCallback(int timerId) {
        Log.d("JniShell", "intervalCallback " + timerId);
    }
}

package org.egret.egretframeworknative;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the engine's renderer, which is not rebuilt: it draws nothing and logs each touch
 * that reaches it.
 */
public class MyRenderer {

    private static final String TAG = "MyRenderer";

    public void handleActionDown(int id, float x, float y) {
        Log.d(TAG, "down " + id + " " + x + " " + y);
    }

    public void handleActionUp(int id, float x, float y) {
        Log.d(TAG, "up " + id + " " + x + " " + y);
    }

    public void handleActionMove(int[] ids, float[] xs, float[] ys) {
        Log.d(TAG, "move " + Arrays.toString(ids) + " " + Arrays.toString(xs) + " " + Arrays.toString(ys));
    }

    public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
        Log.d(TAG, "cancel " + Arrays.toString(ids) + " " + Arrays.toString(xs) + " " + Arrays.toString(ys));
    }
}

/*
 * Copies an event's acting index and each pointer's id and coordinates into plain arrays that the
 * touch handlers read.
 */
package org.egret.egretframeworknative.b;

import android.view.MotionEvent;

/**
 * What the touch handlers need of an event, kept before the event is recycled.
 */
public class TouchData {
    /** The index of the pointer that acted. */
    public int actionIndex;
    public int[] ids;
    public float[] xs;
    public float[] ys;

    public void fill(MotionEvent event) {
        actionIndex = event.getActionIndex();
        int count = event.getPointerCount();
        // New arrays on every fill, so arrays already passed on keep the earlier event's values;
        // index i holds pointer i's id, x and y, so two fingers give ids [0, 1].
        ids = new int[count];
        xs = new float[count];
        ys = new float[count];
        for (int i = 0; i < count; i++) {
            ids[i] = event.getPointerId(i);
            xs[i] = event.getX(i);
            ys[i] = event.getY(i);
        }
    }
}

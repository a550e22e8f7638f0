/*
 * Passes to the renderer only the pointer that lifted, chosen by actionIndex, so fingers still
 * down are not reported.
 */
package org.egret.egretframeworknative.b;

public class UpTouchHandler extends TouchHandler {
    @Override
    protected void process(TouchData touchData) {
        int i = touchData.actionIndex;
        renderer.handleActionUp(touchData.ids[i], touchData.xs[i], touchData.ys[i]);
    }
}

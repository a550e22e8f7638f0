/*
 * Passes to the renderer only the pointer that went down, picked by actionIndex;
 * PointerDownTouchHandler reuses this for later fingers.
 */
package org.egret.egretframeworknative.b;

public class DownTouchHandler extends TouchHandler {
    @Override
    protected void process(TouchData touchData) {
        int i = touchData.actionIndex;
        renderer.handleActionDown(touchData.ids[i], touchData.xs[i], touchData.ys[i]);
    }
}

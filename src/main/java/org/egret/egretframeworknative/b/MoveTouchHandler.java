/*
 * Forwards a move to the renderer with all pointers at once, since any of them may have moved.
 */
package org.egret.egretframeworknative.b;

public class MoveTouchHandler extends TouchHandler {
    @Override
    protected void process(TouchData touchData) {
        renderer.handleActionMove(touchData.ids, touchData.xs, touchData.ys);
    }
}

/*
 * Forwards a cancelled gesture to the renderer with every pointer's id and position, not only the
 * acting one.
 */
package org.egret.egretframeworknative.b;

public class CancelTouchHandler extends TouchHandler {
    @Override
    protected void process(TouchData touchData) {
        renderer.handleActionCancel(touchData.ids, touchData.xs, touchData.ys);
    }
}

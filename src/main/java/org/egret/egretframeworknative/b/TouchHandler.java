/*
 * Turns an Android touch event into a queued task. dispatch picks a handler subclass from the
 * masked action, then calls begin to store a new TouchData filled from the event along with the
 * renderer, and hands the handler to EgretUtils.post. When the handler runs later, it forwards
 * that TouchData to the subclass's process only while EgretUtils.enabled is set. begin must come
 * before run, or run returns without doing anything.
 */
package org.egret.egretframeworknative.b;

import android.view.MotionEvent;

import org.egret.egretframeworknative.EgretUtils;
import org.egret.egretframeworknative.MyRenderer;

public abstract class TouchHandler implements Runnable {
    protected TouchData touchData;
    protected MyRenderer renderer;

    /**
     * Masking with ACTION_MASK drops the pointer index bits, so POINTER_DOWN and POINTER_UP match
     * for any finger. Other actions, such as hover, give null.
     */
    private static TouchHandler createHandler(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        TouchHandler handler = null;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handler = new DownTouchHandler();
                break;
            case MotionEvent.ACTION_UP:
                handler = new UpTouchHandler();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                handler = new PointerDownTouchHandler();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handler = new PointerUpTouchHandler();
                break;
            case MotionEvent.ACTION_MOVE:
                handler = new MoveTouchHandler();
                break;
            case MotionEvent.ACTION_CANCEL:
                handler = new CancelTouchHandler();
                break;
            default:
                break;
        }

        return handler;
    }

    public static void dispatch(MyRenderer renderer, MotionEvent event) {

        // Actions with no handler return here, before begin, so nothing is posted for them.
        TouchHandler handler = createHandler(event);
        if (handler == null) {
            return;
        }

        handler.begin(event, renderer);

        EgretUtils.post(handler);
    }

    public final void begin(MotionEvent event, MyRenderer renderer) {
        // The event is read into a fresh TouchData now, on the dispatching thread, before the
        // handler is posted.
        touchData = new TouchData();
        touchData.fill(event);
        this.renderer = renderer;
    }

    protected abstract void process(TouchData touchData);

    @Override
    public void run() {
        // When EgretUtils.enabled is false the task is dropped without notice, and the null check
        // stops a handler that never went through begin.
        if (EgretUtils.enabled) {
            if (touchData == null || renderer == null) {
                return;
            }
            process(touchData);
        }
    }
}

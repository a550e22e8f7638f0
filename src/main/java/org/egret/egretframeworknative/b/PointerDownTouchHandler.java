package org.egret.egretframeworknative.b;

/**
 * A further finger goes down: as a down, of the pointer that acted.
 */
public class PointerDownTouchHandler extends DownTouchHandler {
}

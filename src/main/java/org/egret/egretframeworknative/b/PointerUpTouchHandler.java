package org.egret.egretframeworknative.b;

/**
 * One of several fingers goes up: as an up, of the pointer that acted.
 */
public class PointerUpTouchHandler extends UpTouchHandler {
}

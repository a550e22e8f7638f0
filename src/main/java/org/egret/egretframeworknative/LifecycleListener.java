/*
 * Callbacks for a component tied to its host's lifecycle, given the host Context at creation.
 */
package org.egret.egretframeworknative;

import android.content.Context;

public interface LifecycleListener {
    void onCreate(Context parent);

    void onResume();

    void onPause();

    void onDestory();
}

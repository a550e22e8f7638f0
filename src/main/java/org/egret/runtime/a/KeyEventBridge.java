/*
 * Relays key events to the script side as JSON. onCreate registers this object with the engine
 * under "runKeyEventListener". callBack takes JSON holding egretInterfaceName, stores that name,
 * and registers this bridge with the listener kept under "key_event". From then on, sendKeyEvent
 * sends {"type":"keyEvent","code","action"} to the engine interface with the stored name. The
 * other lifecycle hooks do nothing.
 */
package org.egret.runtime.a;

import android.content.Context;

import org.egret.egretframeworknative.EgretUtils;
import org.egret.egretframeworknative.LifecycleListener;
import org.egret.egretframeworknative.engine.EgretGameEngineBase;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyEventBridge implements KeyEventCallback, LifecycleListener {

	private static final String TAG = "KeyEventBridge";
    
    private final EgretGameEngineBase engine;
    /**
     * Null until callBack parses a name, and sendKeyEvent passes whatever value it holds at that
     * moment.
     */
    private String callbackName;

    public KeyEventBridge(EgretGameEngineBase engine) {
        this.engine = engine;
    }

    @Override
    public void onCreate(Context parent) {
    	engine.setRuntimeInterface("runKeyEventListener", this);
	}

    @Override
    public void onResume() {}
    @Override
    public void onPause() {}
    @Override
    public void onDestory() {}

    @Override
    public void sendKeyEvent(int code, int action) {
    	try {
            JSONObject object = new JSONObject();
            object.put("type", "keyEvent");
            object.put("code", code);
            object.put("action", action);
            engine.callEgretInterface(callbackName, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}  
    
    public void callBack(String parameters) {
        try {
           // A missing or non-string key throws JSONException here. callbackName then stays
           // unchanged and registration is skipped.
           callbackName = new JSONObject(parameters).getString("egretInterfaceName");
           KeyEventListener worker = (KeyEventListener) EgretUtils.get("key_event");
           if (worker != null) {
	           	worker.register(this);
	           	EgretUtils.log(TAG, "run");
	        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

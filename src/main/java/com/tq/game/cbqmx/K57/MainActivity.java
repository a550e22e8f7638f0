/*
 * Hosts the Egret native game launcher in a full-screen activity and connects the game's calls to
 * the tqGameManager SDK. onCreate attaches the launcher to rootLayout, registers the named
 * external interfaces and installs a progress callback before it asks the launcher to load the
 * runtime. The callback retries the load after one second on retry events and starts the runtime
 * once the game is loading. The game sends login, payment and account-switch requests as strings,
 * and payment messages are parsed as JSON into pay and role objects before they go to the SDK. The
 * back key asks for confirmation before it logs out and ends the process.
 */
package com.tq.game.cbqmx.K57;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.RoleInfo;
import com.tq.game.sdk.TqGameManager;

import org.egret.launcher.egret_android_launcher.NativeActivity;
import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NativeActivity {

    private static final String TAG = "MainActivity";
    //游戏token
    private final String token = "YOUR_EGRET_TOKEN";
    private final boolean showFPS = false;
    //FrameLayout用于添加游戏和显示启动画面
    private FrameLayout rootLayout = null;
    private TqGameManager tqGameManager;
    private Handler handler = new Handler();
    /**
     * Only the first showLogin request passes true. Every later request passes false, because the
     * callback clears this flag after it calls showLogin.
     */
    private boolean isShowQuickLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.rootLayout);
        // The launcher gets its views first, before the interfaces and progress callback are set
        // and before loadRuntime is called at the end of onCreate.
        launcher.initViews(rootLayout);
        tqGameManager = TqGameManager.getInstance();

        //设置外部接口
        setExternalInterfaces();
        //设置加载画面是否自动关闭
        launcher.closeLoadingViewAutomatically = 0;
        //设置是否清除版本缓存
        launcher.clearGameCache = 0;
        //设置日志级别
        launcher.logLevel = 2;
        //设置进度回调
        progressCallback = new NativeCallback() {
            @Override
            public void onCallback(String method, int progress) {

                // Maps the launcher's progress method name to a small index. Any name not listed
                // stays at -1 and leads to no action.
                int index = -1;
                switch (method) {
                    case "requestingRuntime":
                        index = 0;
                        break;
                    case "loadingRuntime":
                        index = 1;
                        break;
                    case "retryRequestingRuntime":
                        index = 2;
                        break;
                    case "loadingGame":
                        index = 3;
                        break;
                    case "gameStarted":
                        index = 4;
                        break;
                    case "loadRuntimeFailed":
                        index = 5;
                        break;
                }
                switch (index) {
                    case -1:
                        break;
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        // A retry event schedules a fresh loadRuntime with the same token one
                        // second later on this activity's handler, so each retry event adds one
                        // delayed load.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                launcher.loadRuntime(token);
                            }
                        }, 1000);
                        break;
                    case 3:
                        // Once the game is loading the runtime is started. showFPS is false, so no
                        // frame-rate display is requested.
                        launcher.startRuntime(showFPS);
                        break;
                    case 4:

                        break;
                    case 5:

                        break;
                }
            }
        };
        //初始化
        tqGameManager.initSDK(this, this, launcher);
        launcher.loadRuntime(token);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Returning true consumes it, so the superclass does not
        // also handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setTitle("退出确认")//设置对话框标题
                    .setMessage("确认退出游戏吗")//设置显示的内容
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//添加确定按钮
                            // Confirming logs out of the SDK, finishes the activity and then ends
                            // the process with System.exit(0). Cancelling only dismisses the
                            // dialog.
                            tqGameManager.logout();
                            MainActivity.this.finish();
                            System.exit(0);
                        }
                    }).setNegativeButton("取消", null).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the SDK's resources after the superclass has handled the back press.
        tqGameManager.recycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tqGameManager.recycle();
    }

    private void setExternalInterfaces() {
        // Each registered name is the string the game uses to call into native code, and message
        // is the raw string the game sent with that call.
        launcher.setExternalInterface("showLogin", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                Log.d(TAG, "显示登陆页面请求:" + message);
                tqGameManager.showLogin(isShowQuickLogin);
                isShowQuickLogin = false;
            }
        });
        launcher.setExternalInterface("showPay", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                Log.d(TAG, "支付请求参数:" + message);
                //传入支付参数
                CustomPayParam payparam = new CustomPayParam();
                // The pay fields and the role fields are each parsed from the same JSON message by
                // separate helpers.
                initTestParam(payparam, "0.01", message);
                //传入角色信息

                RoleInfo roleInfo = initTestRoleInfo(message);
                payparam.setRoleinfo(roleInfo);
                tqGameManager.showPay(payparam);
            }
        });
        launcher.setExternalInterface("switchAccount", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                Log.d(TAG, "切换账号请求");
                tqGameManager.switchAccount();
            }
        });

    }

    /**
     * All keys are read before any setter runs, so a single missing key throws JSONException and
     * leaves customPayParam untouched apart from the printed stack trace. product_price is parsed
     * as a float, and product_count and exchange_rate are parsed as ints. An empty product_id
     * becomes "1". For example, product_price "6.0", product_count "1" and product_id "" give
     * price 6.0f, count 1 and id "1".
     */
    private void initTestParam(CustomPayParam customPayParam, String product_price, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String cp_order_id = jsonObject.getString("cp_order_id");
            String product_price1 = jsonObject.getString("product_price");
            String product_count = jsonObject.getString("product_count");
            String product_id = jsonObject.getString("product_id");
            String product_name = jsonObject.getString("product_name");
            String product_desc = jsonObject.getString("product_desc");
            String exchange_rate = jsonObject.getString("exchange_rate");
            String currency_name = jsonObject.getString("currency_name");
            String ext = jsonObject.getString("ext");

            customPayParam.setCp_order_id(cp_order_id);
            customPayParam.setProduct_price(Float.parseFloat(product_price1));
            customPayParam.setProduct_count(Integer.parseInt(product_count));
            customPayParam.setProduct_id(product_id.equals("") ? "1" : product_id);
            customPayParam.setProduct_name(product_name);
            customPayParam.setProduct_desc(product_desc);
            customPayParam.setExchange_rate(Integer.parseInt(exchange_rate));
            customPayParam.setCurrency_name(currency_name);
            customPayParam.setExt(ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a RoleInfo from the JSON message. If any key is missing or role_level is not an int,
     * the JSONException is swallowed and null is returned, which showPay then passes to
     * setRoleinfo. role_type and role_balence must also be present for parsing to succeed. Both
     * timestamps are the current time in whole seconds as text: for example, 1234567 ms becomes
     * "1234".
     */
    private RoleInfo initTestRoleInfo(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String typeRole = jsonObject.getString("role_type");
            String serverId = jsonObject.getString("server_id");
            String serverName = jsonObject.getString("server_name");
            String roleId = jsonObject.getString("role_id");
            String roleName = jsonObject.getString("role_name");
            String guildName = jsonObject.getString("party_name");
            int roleLevel = jsonObject.getInt("role_level");
            String rolecoin = jsonObject.getString("role_balence");
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
            roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
            roleInfo.setParty_name(guildName);
            roleInfo.setRole_balence(1.0f);
            roleInfo.setRole_id(roleId);
            roleInfo.setRole_level(roleLevel);
            roleInfo.setRole_name(roleName);
            roleInfo.setRole_vip(0);
            roleInfo.setServer_id(serverId);
            roleInfo.setServer_name(serverName);
            return roleInfo;
        } catch (JSONException e) {
        }
        return null;
    }

}

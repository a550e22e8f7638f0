package com.tq.game.cbqmx.K57;

import static com.tq.game.cbqmx.K57.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.egret.launcher.egret_android_launcher.NativeLauncher;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {

    private NativeLauncher game;

    @Before
    public void startGame() throws Exception {
        game = AppStarter.startGame().get().launcher;
        ShadowLog.clear();
    }

    @Test
    public void loginIsQuickOnlyTheFirstTime() {
        game.callExternalInterface("showLogin", "");
        game.callExternalInterface("showLogin", "");
        game.callExternalInterface("showLogin", "");
        // True on the first showLogin of a started game, false on each later one.
        assertEquals(List.of("showLogin quickLogin=true", "showLogin quickLogin=false", "showLogin quickLogin=false"),
                logs("TqGameManager"));
    }

    @Test
    public void payCarriesTheGamesOrderAndRole() {
        // Epoch seconds bracket the call, since the role's two times are taken from the clock
        // during it.
        long before = System.currentTimeMillis() / 1000;
        game.callExternalInterface("showPay", "{\"cp_order_id\":\"A1\",\"product_price\":\"6.00\",\"product_count\":\"2\","
                + "\"product_id\":\"\",\"product_name\":\"Gems\",\"product_desc\":\"60 gems\",\"exchange_rate\":\"10\","
                + "\"currency_name\":\"gem\",\"ext\":\"x\",\"role_type\":\"1\",\"server_id\":\"s1\",\"server_name\":\"One\","
                + "\"role_id\":\"r9\",\"role_name\":\"Ann\",\"party_name\":\"Guild\",\"role_level\":12,\"role_balence\":\"5\"}");
        long after = System.currentTimeMillis() / 1000;
        String pay = logs("TqGameManager").get(0);
        // 16 is the length of rolelevel_ctime=, so this takes the digits up to the next field.
        String time = pay.substring(pay.indexOf("rolelevel_ctime=") + 16, pay.indexOf(" rolelevel_mtime="));
        assertTrue(Long.parseLong(time) >= before && Long.parseLong(time) <= after);
        // The expected request shows the mapping: price 6.00 becomes 6.0, the empty product_id
        // becomes 1, role_balence 5 becomes 1.0, role_vip stays 0, role_type does not appear, and
        // both role times are the same second.
        assertEquals("showPay {cp_order_id=A1 product_price=6.0 product_count=2 product_id=1 product_name=Gems"
                + " product_desc=60 gems exchange_rate=10 currency_name=gem ext=x roleinfo={server_id=s1 server_name=One"
                + " role_id=r9 role_name=Ann party_name=Guild role_level=12 role_balence=1.0 role_vip=0"
                + " rolelevel_ctime=" + time + " rolelevel_mtime=" + time + "}}", pay);
        assertEquals("pay: unpaid", logs("TqGameManager").get(1));
    }

    @Test
    public void payGoesAheadUnsetWhenTheMessageIsIncomplete() {
        game.callExternalInterface("showPay", "{\"cp_order_id\":\"A1\"}");
        game.callExternalInterface("showPay", "not json");
        // With no order fields, or JSON that does not parse, every field keeps its Java default:
        // null strings, zero numbers and no role.
        String unset = "showPay {cp_order_id=null product_price=0.0 product_count=0 product_id=null product_name=null"
                + " product_desc=null exchange_rate=0 currency_name=null ext=null roleinfo=null}";
        // Both bad calls still reach the SDK, each giving a request line and an unpaid line.
        assertEquals(List.of(unset, "pay: unpaid", unset, "pay: unpaid"), logs("TqGameManager"));
    }

    @Test
    public void switchAccountReachesTheSdk() {
        game.callExternalInterface("switchAccount", "");
        assertEquals(List.of("switchAccount"), logs("TqGameManager"));
    }
}

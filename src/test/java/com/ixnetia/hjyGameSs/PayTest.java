/*
 * Runs Robolectric tests of the pay flow through the pay adapter, against TestSupport's fake
 * server. setUp initializes, logs a user in and clears the recorded events, so each test sees only
 * pay results. The pay helper builds a fixed order and role and then waits for a new event,
 * because results arrive asynchronously. The tests check the order fields and their sign, that
 * only orders the server marks paid are reported as paid, and that identity checks refuse users
 * before any order is created.
 */
package com.ixnetia.hjyGameSs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixnetia.hjyGameSs.utils.MD5Util;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private TestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new TestSupport().start();
        t.init();
        t.login("alice", "secret1");
        t.events.clear();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    private void pay(String orderId, String cpOrderId) throws Exception {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setGoodsID("gem60");
        order.setGoodsName("60 Gems");
        order.setAmount(6.0);
        order.setCount(1);
        order.setExtrasParams("extra-" + cpOrderId);
        GameRoleInfo role = new GameRoleInfo();
        role.setServerName("S1");
        role.setGameRoleName("Hero");
        // The helper waits for the event count to grow beyond this value, so it returns once this
        // payment's result has arrived.
        int before = t.events.size();
        t.factory.adtPay().pay(t.game.get(), orderId, "10001", order, role);
        TestSupport.await(() -> t.events.size() > before);
    }

    @Test
    public void adultsOrderIsSentAndReportedPaidOnlyOnceTheServerMarksItPaid() throws Exception {
        // The user is verified and 20 years old, so the identity check passes and createOrder is
        // sent.
        t.server.setIdentity("alice", true, 20);
        pay("Q1", "CP1");
        Map<String, String> sent = t.server.orders().get(0);
        assertEquals("gem60", sent.get("goodsId"));
        assertEquals("60 Gems", sent.get("goodsName"));
        // The amount 6.0 is sent as the string "6.0". orderId is the QuickSDK id and uid the user
        // id, both passed to pay.
        assertEquals("6.0", sent.get("money"));
        assertEquals("Q1", sent.get("orderId"));
        assertEquals("10001", sent.get("uid"));
        // Recomputes the sign by sorting the fields other than sign by name and joining them as
        // "k=v&", then appending "key=" plus the pay key and taking the MD5. For example, {a=1,
        // b=2} gives the string "a=1&b=2&key=…".
        TreeMap<String, String> signed = new TreeMap<>(sent);
        String sign = signed.remove("sign");
        StringBuilder signData = new StringBuilder();
        signed.forEach((k, v) -> signData.append(k).append('=').append(v).append('&'));
        assertEquals(MD5Util.getMD5(signData + "key=demo_pay_key"), sign);
        // Only the next order is marked paid. So CP1 is reported as failed with an empty message,
        // while Q2 is reported as paid with its order id, cp order id and extras.
        t.server.payNextOrder();
        pay("Q2", "CP2");
        assertEquals(Arrays.asList("payFailed CP1 ", "paid Q2 CP2 extra-CP2"), t.events);
    }

    @Test
    public void unverifiedOrUnderageUsersAreRefusedBeforeAnyOrderIsSent() throws Exception {
        // No identity has been set for the user yet, so the not-verified toast appears.
        pay("Q1", "CP1");
        assertEquals("您还未实名认证，无法充值", ShadowToast.getTextOfLatestToast());
        // Being verified but 17 years old gives the underage toast instead.
        t.server.setIdentity("alice", true, 17);
        pay("Q2", "CP2");
        assertEquals("未满18周岁的用户无法充值", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("payFailed CP1 ", "payFailed CP2 "), t.events);
        // Both refusals happen before createOrder is ever sent to the server.
        assertFalse(t.server.methods().contains("createOrder"));
    }

    @Test
    public void noOrderInfoFailsWithAMessage() {
        t.factory.adtPay().pay(t.game.get(), "Q1", "10001", null, new GameRoleInfo());
        // A null order fails at once, with an empty cp order id and a message.
        assertEquals(Arrays.asList("payFailed  没有订单信息"), t.events);
    }
}

/*
 * Checks that role info given to the user adapter reaches the local SdkServer with the logged-in
 * uid, a create time cut to seconds and an MD5 sign. It also checks that empty role fields are
 * written to the log. Each test starts the server and SDK, runs init, and stops both in tearDown.
 * An upload counts as arrived once the server's latest stored role for the uid carries the
 * expected role id.
 */
package com.ixnetia.hjyGameSs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnetia.hjyGameSs.utils.MD5Util;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoleUploadTest {
    private TestSupport t;

    @Before
    public void setUp() throws Exception {
        t = new TestSupport().start();
        t.init();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    /**
     * Only the id and name vary between calls. The create time is given in milliseconds (13
     * digits) so the tests can see it shortened on the way to the server.
     */
    private static GameRoleInfo role(String id, String name) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("S1");
        role.setGameRoleID(id);
        role.setGameRoleName(name);
        role.setGameRoleLevel("12");
        role.setGameBalance("30");
        role.setVipLevel("2");
        role.setPartyId("7");
        role.setPartyName("Guild");
        role.setGameRoleGender("m");
        role.setGameRolePower("900");
        role.setRoleCreateTime("1700000000123");
        return role;
    }

    /**
     * SdkServer keeps only the latest form per uid. Waiting for this role's id is what tells a new
     * upload apart from one already stored for the same uid.
     */
    private Map<String, String> upload(GameRoleInfo role, boolean isCreate, String uid) throws Exception {
        t.factory.adtUser().setGameRoleInfo(t.game.get(), role, isCreate);
        TestSupport.await(() -> t.server.lastRole(uid) != null
                && role.getGameRoleID().equals(t.server.lastRole(uid).get("userRoleId")));
        return t.server.lastRole(uid);
    }

    /**
     * Under Robolectric, ShadowLog collects everything written through android.util.Log, so this
     * searches the adapter's log output.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void eachRoleReachesTheServerSignedWithTheUser() throws Exception {
        String uid = t.login("alice", "secret1");
        Map<String, String> first = upload(role("r1", "Hero"), false, uid);
        // "1700000000123" arrives as "1700000000": the last three digits are dropped, turning
        // milliseconds into seconds.
        assertEquals("1700000000", first.get("roleCreateTime"));
        assertEquals("Hero", first.get("userRoleName"));
        assertEquals("alice", first.get("userName"));
        assertEquals("false", first.get("roleType"));
        // The sign is the MD5 of every posted field sorted by key name and joined as key=value
        // with &, followed by &key=demo_game_key. gameRoleMoney=0 is posted even though the role
        // never sets it.
        assertEquals(MD5Util.getMD5("gameId=1001&gameRoleGender=m&gameRoleMoney=0&gameRolePower=900&partyId=7"
                + "&partyName=Guild&roleCreateTime=1700000000&serverId=1&serverName=S1&uid=" + uid
                + "&userRoleBalance=30&userRoleId=r1&userRoleLevel=12&userRoleName=Hero&vipLevel=2&key=demo_game_key"),
                first.get("sign"));
        Map<String, String> second = upload(role("r2", "Mage"), true, uid);
        assertEquals("Mage", second.get("userRoleName"));
        assertEquals("true", second.get("roleType"));
        // Only the length is checked: the second role also goes out as a 10-digit seconds value.
        assertEquals(10, second.get("roleCreateTime").length());
        TestSupport.await(() -> logged("onUploadInformation() code ===200"));
    }

    @Test
    public void withNobodyLoggedInTheUidIsEmptyAndMissingFieldsAreLogged() throws Exception {
        GameRoleInfo role = role("r1", "");
        // With nobody logged in, the uid posted is empty, so the server files the role under "".
        upload(role, false, "");
        assertTrue(logged("gameRoleInfo.gameRoleName is empty"));
        // serverName is set by role(), so only the empty name is reported.
        assertTrue(!logged("gameRoleInfo.serverName is empty"));
    }
}

/*
 * Has no getters or setters, so after the constructor only reflection, as a JSON serializer uses,
 * reads or changes the fields. Every value is a string, numeric ones such as levels, balance and
 * power included.
 */
package com.ixnetia.hjyGameSs.bean;

/**
 * A game role as it is uploaded to the SDK server; the field names are the form's.
 */
public class PlayerBean {
    private String roleType;
    private String gameId;
    private String roleCreateTime;
    private String uid;
    private String userName;
    private String serverId;
    private String serverName;
    private String userRoleId;
    private String userRoleName;
    private String userRoleBalance;
    private String vipLevel;
    private String userRoleLevel;
    private String gameRoleMoney;
    private String partyId;
    private String partyName;
    private String gameRoleGender;
    private String gameRolePower;
    /**
     * Taken from the caller as it is; nothing here computes it.
     */
    private String sign;
    private String partyRoleId;
    private String partyRoleName;
    private String profession;
    private String friendlist;

    /**
     * All 22 parameters are Strings given in field order, so two arguments swapped by position
     * still compile but land under the wrong field names. Each parameter is stored in the field of
     * the same name, and null is kept as null.
     */
    public PlayerBean(String roleType, String gameId, String roleCreateTime, String uid, String userName,
                      String serverId, String serverName, String userRoleId, String userRoleName,
                      String userRoleBalance, String vipLevel, String userRoleLevel, String gameRoleMoney,
                      String partyId, String partyName, String gameRoleGender, String gameRolePower,
                      String sign, String partyRoleId, String partyRoleName, String profession,
                      String friendlist) {
        this.roleType = roleType;
        this.gameId = gameId;
        this.roleCreateTime = roleCreateTime;
        this.uid = uid;
        this.userName = userName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.userRoleId = userRoleId;
        this.userRoleName = userRoleName;
        this.userRoleBalance = userRoleBalance;
        this.vipLevel = vipLevel;
        this.userRoleLevel = userRoleLevel;
        this.gameRoleMoney = gameRoleMoney;
        this.partyId = partyId;
        this.partyName = partyName;
        this.gameRoleGender = gameRoleGender;
        this.gameRolePower = gameRolePower;
        this.sign = sign;
        this.partyRoleId = partyRoleId;
        this.partyRoleName = partyRoleName;
        this.profession = profession;
        this.friendlist = friendlist;
    }
}

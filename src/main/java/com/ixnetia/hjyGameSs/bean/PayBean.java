package com.ixnetia.hjyGameSs.bean;

/**
 * An order as it is sent to the SDK server; the field names are the form's.
 */
public class PayBean {
    private String gameId;
    private String serverId;
    private String roleName;
    private String goodsId;
    private String goodsName;
    private String money;
    private String orderId;
    private String cpOrderId;

    public PayBean(String gameId, String serverId, String roleName, String goodsId, String goodsName,
                   String money, String orderId, String cpOrderId) {
        this.gameId = gameId;
        this.serverId = serverId;
        this.roleName = roleName;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.money = money;
        this.orderId = orderId;
        this.cpOrderId = cpOrderId;
    }
}

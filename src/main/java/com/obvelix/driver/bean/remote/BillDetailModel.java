/*
 * Read-only bill breakdown: an int state plus nine strings for the number, unit and money amounts,
 * each exposed by a getter.
 */
package com.obvelix.driver.bean.remote;

public class BillDetailModel {
    private int state;
    private String number;
    private String unit;
    /**
     * Amounts are strings, so any arithmetic needs parsing first, and their formatting stays as
     * the reply gave it.
     */
    private String freightPrice;
    private String unitAmount;
    private String fineMoney;
    private String shouldPayMoney;
    private String subsidy;
    private String payMoney;
    private String eraseZero;

    public int getState() {
        return state;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public String getUnitAmount() {
        return unitAmount;
    }

    public String getFineMoney() {
        return fineMoney;
    }

    public String getShouldPayMoney() {
        return shouldPayMoney;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getEraseZero() {
        return eraseZero;
    }
}

/*
 * Serializable bank card record with server fields kept as strings and two local booleans. Only
 * isDefault, select and show can change after the record is built, and the last two start false.
 */
package com.obvelix.driver.bean.remote;

import java.io.Serializable;

/**
 * select and show are screen flags, not sent by the server.
 */
public class BankCardManageModel implements Serializable {
    /**
     * A string, not a boolean, so callers compare its text when changing or testing the default
     * card.
     */
    private String isDefault;
    private String bankName;
    private String cardNumber;
    private String name;
    private String createdAt;
    private String itemId;
    private boolean select;
    /**
     * Nothing in this class reads it back; it has a setter but no getter.
     */
    private boolean show;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

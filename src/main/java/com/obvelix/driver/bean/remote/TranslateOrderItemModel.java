/*
 * Read-only row of an order list: ids, numeric state and its display text, type, a pound-slip
 * flag, shipper, loading and unloading area names with their pca strings, time stamps, unit and
 * money amounts. Only type has a setter, so it alone can be overwritten after loading.
 */
package com.obvelix.driver.bean.remote;

public class TranslateOrderItemModel {
    private int id;
    private int state;
    /**
     * The only field with a setter, so callers can relabel a loaded row. Any later reader sees the
     * new value, not the one received.
     */
    private int type;
    /**
     * A boolean primitive, so a reply without this key reads as false.
     */
    private boolean whetherUploadPound;
    private String unloadedAt;
    private String shipper;
    private String stateZh;
    private String loadingAreaName;
    private String loadingAreaPca;
    private String unloadAreaName;
    private String unloadAreaPca;
    /**
     * The three time stamps and unloadedAt stay as unparsed text, and are null when absent.
     */
    private String receivedAt;
    private String createdAt;
    private String canceledAt;
    private String unit;
    /**
     * Amounts are text. Convert them before comparing or summing.
     */
    private String payMoney;
    private String freightPrice;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isWhetherUploadPound() {
        return whetherUploadPound;
    }

    public String getUnloadedAt() {
        return unloadedAt;
    }

    public String getShipper() {
        return shipper;
    }

    public String getStateZh() {
        return stateZh;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public String getLoadingAreaPca() {
        return loadingAreaPca;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public String getUnloadAreaPca() {
        return unloadAreaPca;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCanceledAt() {
        return canceledAt;
    }

    public String getUnit() {
        return unit;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getFreightPrice() {
        return freightPrice;
    }
}

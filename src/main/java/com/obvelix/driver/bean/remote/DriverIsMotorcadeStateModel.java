/*
 * Holds a record that joins captain, item, driver and bank ids with int id, frozenState and isJoin
 * fields. It also carries a nested MotorcadeSearchModel under captain_info. Each accessor reads or
 * overwrites its field directly with no checks.
 */
package com.obvelix.driver.bean.remote;

public class DriverIsMotorcadeStateModel {

    private String captainId;
    private String itemId;
    private String driverId;
    private String bankId;
    /**
     * id is an int while the other ids are strings, so it cannot be compared with them directly;
     * unset it reads 0.
     */
    private int id;
    private int frozenState;
    private String createdAt;
    /**
     * isJoin and frozenState are ints, not booleans, so callers compare them against numbers;
     * unset, both read 0.
     */
    private int isJoin;
    /**
     * captain_info is null until set, and the getter returns the same object that was stored.
     */
    private MotorcadeSearchModel captain_info;

    public String getBankId() {
        return bankId;
    }

    public String getCaptainId() {
        return captainId;
    }

    public MotorcadeSearchModel getCaptain_info() {
        return captain_info;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDriverId() {
        return driverId;
    }

    public int getFrozenState() {
        return frozenState;
    }

    public int getId() {
        return id;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public String getItemId() {
        return itemId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setCaptainId(String captainId) {
        this.captainId = captainId;
    }

    public void setCaptain_info(MotorcadeSearchModel captain_info) {
        this.captain_info = captain_info;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setFrozenState(int frozenState) {
        this.frozenState = frozenState;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accepts any int, with no range check.
     */
    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}

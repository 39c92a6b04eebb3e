/*
 * Motorcade search result: captain, legal and contact strings, a type int, a DriverInfoBean with
 * the driver's join state, and a list of DriverCarModel cars. Only driverInfo, and join_time and
 * is_join inside it, can be changed, so the join state can be updated in place without another
 * search.
 */
package com.obvelix.driver.bean.remote;

import java.util.List;

/**
 * type 1 = company motorcade. driverInfo.is_join: 1 applied, 2 joined, 3 not applied.
 */
public class MotorcadeSearchModel {
    private String captainName;
    private String legalCode;
    private int type;
    private String driverNumber;
    private String legalName;
    private String phone;
    private String accountPhone;
    private String accountId;
    private DriverInfoBean driverInfo;
    private List<DriverCarModel> carList;

    public String getCaptainName() {
        return captainName;
    }

    public String getLegalCode() {
        return legalCode;
    }

    public int getType() {
        return type;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public String getAccountId() {
        return accountId;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public List<DriverCarModel> getCarList() {
        return carList;
    }

    /**
     * Static nested class, so its instances need no enclosing MotorcadeSearchModel.
     */
    public static class DriverInfoBean {
        private String applyItemId;
        /**
         * Kept as text; no time parsing happens here.
         */
        private String join_time;
        /**
         * A new instance starts at 0, which matches none of the 1, 2 or 3 codes listed for this
         * field.
         */
        private int is_join;

        public String getApplyItemId() {
            return applyItemId;
        }

        public String getJoin_time() {
            return join_time;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }
    }
}

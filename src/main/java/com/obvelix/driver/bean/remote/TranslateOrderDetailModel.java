/*
 * Read-only detail of one order: its numbers, the loading and unloading areas with codes and
 * names, the shipper, goods, prices, contacts, state and cancel flag, and two nested fine records.
 * No code here assigns a field, so values arrive only when filled reflectively. Unfilled strings
 * and FineInfo fields stay null and ints stay 0.
 */
package com.obvelix.driver.bean.remote;

/**
 * cancel 2 = the order cannot be cancelled.
 */
public class TranslateOrderDetailModel {
    private String number;
    private String serialNumber;
    private String loadingAreaCode;
    /**
     * The casing differs between unloadAreaCode and unLoadAreaName, and a name-based mapper
     * matches each name exactly, so renaming either changes which reply key fills it.
     */
    private String unloadAreaCode;
    private String shipperName;
    private String loadingAreaName;
    private String smallLoadingAreaName;
    private String unLoadAreaName;
    private String smallUnloadAreaName;
    private String goods;
    /**
     * Prices, unit and eraseZero are kept as text, so any arithmetic or formatting needs the
     * caller to parse them first and to handle null.
     */
    private String goodsPrice;
    private String freightPrice;
    private String unit;
    private String eraseZero;
    private String loadingContact;
    private String unLoadContact;
    private String loadingContactNumber;
    private String unLoadContactNumber;
    private int state;
    /**
     * The class comment gives 2 as the value that blocks cancelling; the unfilled default of 0 is
     * not that value.
     */
    private int cancel;
    /**
     * Null when the reply carries no such object, so callers check these two before reading
     * fineUnit, exemptAmount, type or money.
     */
    private FineInfo fineRiseInfo;
    private FineInfo fineDeficitInfo;

    public String getNumber() {
        return number;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getLoadingAreaCode() {
        return loadingAreaCode;
    }

    public String getUnloadAreaCode() {
        return unloadAreaCode;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getLoadingAreaName() {
        return loadingAreaName;
    }

    public String getSmallLoadingAreaName() {
        return smallLoadingAreaName;
    }

    public String getUnLoadAreaName() {
        return unLoadAreaName;
    }

    public String getSmallUnloadAreaName() {
        return smallUnloadAreaName;
    }

    public String getGoods() {
        return goods;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getEraseZero() {
        return eraseZero;
    }

    public String getLoadingContact() {
        return loadingContact;
    }

    public String getUnLoadContact() {
        return unLoadContact;
    }

    public String getLoadingContactNumber() {
        return loadingContactNumber;
    }

    public String getUnLoadContactNumber() {
        return unLoadContactNumber;
    }

    public int getState() {
        return state;
    }

    public int getCancel() {
        return cancel;
    }

    public FineInfo getFineRiseInfo() {
        return fineRiseInfo;
    }

    public FineInfo getFineDeficitInfo() {
        return fineDeficitInfo;
    }

    /**
     * Static, so a mapper can create it without an enclosing order instance. All four values are
     * strings, and amounts stay unparsed.
     */
    public static class FineInfo {
        private String fineUnit;
        private String exemptAmount;
        private String type;
        private String money;

        public String getFineUnit() {
            return fineUnit;
        }

        public String getExemptAmount() {
            return exemptAmount;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}

/*
 * Groups OSS credentials, a list of upload tokens and an InitBean of goods, price, unit and weight
 * fields. All of them are read-only through getters.
 */
package com.obvelix.driver.bean.remote;

import java.util.List;

/**
 * spaces are Base64 upload tokens: [0] loading slip, [1] unloading slip.
 */
public class LoadUnloadOrderInitModel {
    private OssBaseInfoModel oss;
    /**
     * Entries are found by position, so reading the unloading token needs at least two entries;
     * otherwise get(1) throws IndexOutOfBoundsException.
     */
    private List<String> spaces;
    private InitBean init;

    public OssBaseInfoModel getOss() {
        return oss;
    }

    public List<String> getSpaces() {
        return spaces;
    }

    public InitBean getInit() {
        return init;
    }

    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class InitBean {
        private String goods;
        private String goods_price;
        private String freight_price;
        private String unitZh;
        private int unit;
        /**
         * The only numeric count here; the weights and pound values below stay as strings and must
         * be parsed before any arithmetic.
         */
        private int poundAmount;
        private String loadingWeight;
        private String unloadWeight;
        private String loadingPound;
        private String unloadPound;

        public String getGoods() {
            return goods;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public String getUnitZh() {
            return unitZh;
        }

        public int getUnit() {
            return unit;
        }

        public int getPoundAmount() {
            return poundAmount;
        }

        public String getLoadingWeight() {
            return loadingWeight;
        }

        public String getUnloadWeight() {
            return unloadWeight;
        }

        public String getLoadingPound() {
            return loadingPound;
        }

        public String getUnloadPound() {
            return unloadPound;
        }
    }
}

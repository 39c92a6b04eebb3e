/*
 * Pairs an ApplyBean, which holds upload token strings, with OSS credentials kept under the name
 * scrip.
 */
package com.obvelix.driver.bean.remote;

import java.util.List;

/**
 * Both parts are read-only, and either may be absent.
 */
public class SuggestInitModel {
    private ApplyBean apply;
    private OssBaseInfoModel scrip;

    public ApplyBean getApply() {
        return apply;
    }

    public OssBaseInfoModel getScrip() {
        return scrip;
    }

    public static class ApplyBean {
        private List<String> spaces;

        public List<String> getSpaces() {
            return spaces;
        }
    }
}

package com.obvelix.driver.bean.remote;

import java.util.List;

/**
 * OSS credentials plus the Base64 upload tokens, one per slot.
 */
public class OssInfoModel extends OssBaseInfoModel {
    private List<String> spaces;

    public List<String> getSpaces() {
        return spaces;
    }
}

package com.obvelix.driver.bean.remote;

import java.util.List;

/**
 * One page of a list reply; callers read the field directly.
 */
public class BaseListModel<T> {
    public List<T> list;
}

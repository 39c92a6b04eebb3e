package com.obvelix.driver.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 基本的View的接口
 */
public interface BaseView {
    /**
     * 显示加载
     */
    void showLoading(String msg);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示错误信息
     *
     * @param msg
     */
    void showErrorMsg(String msg);

    /**
     * 针对特殊状态码进行的操作
     *
     * @param baseBean
     */
    void onErrorCode(BaseBean baseBean);

    <T> AutoDisposeConverter<T> bindAutoDispose();

}

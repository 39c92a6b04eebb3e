/*
 * Callbacks the bank-card detail presenter makes on the main thread after each request.
 */
package app.core.common.mvp.bankcard;

import com.obvelix.driver.base.BaseView;

public interface BankCardDetailView extends BaseView {

    void onRequestFailed(String error);

    void onDeleteSuccess();

    void onSetDefaultSuccess();

    void onSetDefaultFailed(String error);
}

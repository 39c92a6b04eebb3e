/*
 * Receives the bank list that BankListPresenter loads, as a list of BankInfoModel.
 */
package app.bank;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.BankInfoModel;

import java.util.List;

public interface BankListView extends BaseView {

    void showBankList(List<BankInfoModel> bankInfoModel);
}

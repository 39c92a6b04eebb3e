/*
 * Callback through which a screen receives one order's bill details.
 */
package d.k.a.b.bill;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.BillDetailModel;

public interface BillDetailView extends BaseView {

    void showBillDetail(BillDetailModel detailModel);
}

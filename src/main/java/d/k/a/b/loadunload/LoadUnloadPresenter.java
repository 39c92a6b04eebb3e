/*
 * Fetches the starting data for an order's loading and unloading form and hands it to
 * LoadUnloadView; failures are reported through showErrorMsg.
 */
package d.k.a.b.loadunload;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;

/**
 * 装卸货业务类
 */

public class LoadUnloadPresenter extends BasePresenter<LoadUnloadView> {

    public LoadUnloadPresenter(LoadUnloadView baseView) {
        super(baseView);
    }

    public void loadLoadUnloadInit(int order_id) {
        // The order id is the only input, and the resulting model goes to the view whole. A
        // rejection's error_user_msg and a transport error's message both go to showErrorMsg.
        addDisposable(apiServer.loadUnloadOrderInit("Common.Transport.OrderClient.poundFormInit", order_id), new BaseObserver<BaseBean<LoadUnloadOrderInitModel>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<LoadUnloadOrderInitModel> bean) {
                if (bean.requestSuccess()) {
                    baseView.showLoadUnloadInit(bean.result);
                } else baseView.showErrorMsg(bean.error_user_msg);
            }

            @Override
            public void onError(String message) {
                baseView.showErrorMsg(message);
            }
        });

    }
}

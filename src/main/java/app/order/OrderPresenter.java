/*
 * Handles the order requests: adding an order, adding a to-do step to an order, loading the order
 * pool and checking a driver's identity against a car number. Each method sends a dotted method
 * name and its arguments through apiServer, registers a BaseObserver with addDisposable, and
 * reports through OrderView. Each method has one success callback and one error callback. The
 * error callback receives either the server's error_user_msg for a failed response or the message
 * from onError.
 */
package app.order;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderPoolModel;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderView> {
    public OrderPresenter(OrderView view) {
        super(view);
    }

    /**
     * The seven arguments go to add_order by position, with certified sent as a boolean and spId
     * as an int.
     */
    public void addOrder(final String waybillId, final String carNum, final String phone, final String userName, final boolean certified, final String number, final int spId) {
        // hideLoading runs before the request is issued, not when it finishes.
        baseView.hideLoading();
        addDisposable(apiServer.add_order("Common.Transport.OrderClient.add", waybillId, carNum, phone, userName, certified, number, spId), new BaseObserver<BaseBean<AddOrderSuccessModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<AddOrderSuccessModel> model) {
                if (model.requestSuccess()) {
                    baseView.onOrderAdded(model.result);
                } else {
                    baseView.onOrderError(model.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                baseView.onOrderError(errorMsg);
            }
        });
    }

    /**
     * orderId and step are sent as given; step gets no range check here.
     */
    public void addTodoList(String orderId, int step) {
        addDisposable(apiServer.addTodoList("Common.Transport.OrderClient.addTodoList", orderId, step), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.onTodoAdded();
                } else {
                    baseView.onTodoAddError(baseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                baseView.onTodoAddError(errorMsg);
            }
        });
    }

    /**
     * The pool list is forwarded as the server returns it, with no null or emptiness check.
     */
    public void loadPool() {
        addDisposable(apiServer.pool("Common.Transport.OrderClient.pool"), new BaseObserver<BaseBean<List<OrderPoolModel>>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<List<OrderPoolModel>> listBaseBean) {
                if (listBaseBean.requestSuccess()) {
                    baseView.onPoolLoaded(listBaseBean.result);
                } else {
                    baseView.onPoolError(listBaseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                baseView.onPoolError(errorMsg);
            }
        });
    }

    /**
     * driverId and carNum go to identityTrue unchanged; both server-side and transport failures end
     * in onIdentityError.
     */
    public void checkIdentity(String driverId, String carNum) {
        addDisposable(apiServer.identityTrue("Common.User.User.identityTrue", driverId, carNum), new BaseObserver<BaseBean<IdentityAuthModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<IdentityAuthModel> model) {
                if (model.requestSuccess()) {
                    baseView.onIdentityChecked(model.result);
                } else {
                    baseView.onIdentityError(model.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                baseView.onIdentityError(errorMsg);
            }
        });
    }
}

package app.order;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderPoolModel;

import java.util.List;

/**
 * Wraps the order and identity requests; each sends a fixed method name string first and reports
 * back through OrderView.
 */
public class OrderPresenter extends BasePresenter<OrderView> {
    public OrderPresenter(OrderView view) {
        super(view);
    }

    /**
     * Both longitudes come before both latitudes, matching add_order's argument order rather than
     * a start/end pairing.
     */
    public void addOrder(final String startLongitude, final String endLongitude, final String startLatitude, final String endLatitude, final boolean isUhigen, final String remark, final int pay_type) {
        baseView.hideLoading();
        addDisposable(apiServer.add_order("Common.Transport.OrderClient.add", startLongitude, endLongitude, startLatitude, endLatitude, isUhigen, remark, pay_type), new BaseObserver<BaseBean<AddOrderSuccessModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<AddOrderSuccessModel> datas) {
                // A response flagged as failed goes to onOrderError with the server's user
                // message, the same callback used for transport errors.
                if (datas.requestSuccess()) {
                    OrderPresenter.this.baseView.onOrderAdded(datas.result);
                } else {
                    OrderPresenter.this.baseView.onOrderError(datas.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                OrderPresenter.this.baseView.onOrderError(errorMsg);
            }
        });
    }

    public void addTodoList(String remark, int pay_type) {
        addDisposable(apiServer.addTodoList("Common.Transport.OrderClient.addTodoList", remark, pay_type), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    OrderPresenter.this.baseView.onTodoAdded();
                } else {
                    OrderPresenter.this.baseView.onTodoAddError(baseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                OrderPresenter.this.baseView.onTodoAddError(errorMsg);
            }
        });
    }

    public void loadPool() {
        addDisposable(apiServer.pool("Common.Transport.OrderClient.pool"), new BaseObserver<BaseBean<List<OrderPoolModel>>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<List<OrderPoolModel>> listBaseBean) {
                if (listBaseBean.requestSuccess()) {
                    OrderPresenter.this.baseView.onPoolLoaded(listBaseBean.result);
                } else {
                    OrderPresenter.this.baseView.onPoolError(listBaseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                OrderPresenter.this.baseView.onPoolError(errorMsg);
            }
        });
    }

    /**
     * ocrName and ocrID go to identityTrue unchanged; both server-side and transport failures end
     * in onIdentityError.
     */
    public void checkIdentity(String ocrName, String ocrID) {
        addDisposable(apiServer.identityTrue("Common.User.User.identityTrue", ocrName, ocrID), new BaseObserver<BaseBean<IdentityAuthModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<IdentityAuthModel> listBaseBean) {
                if (listBaseBean.requestSuccess()) {
                    OrderPresenter.this.baseView.onIdentityChecked(listBaseBean.result);
                } else {
                    OrderPresenter.this.baseView.onIdentityError(listBaseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                OrderPresenter.this.baseView.onIdentityError(errorMsg);
            }
        });
    }
}

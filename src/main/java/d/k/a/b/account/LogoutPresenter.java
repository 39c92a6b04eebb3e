/*
 * Sends the userLoginOut gateway call, typed on the raw BasePresenter so that any BaseView can
 * drive it.
 */
package d.k.a.b.account;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.base.BaseView;

import io.reactivex.Observable;

//退出登录
public class LogoutPresenter extends BasePresenter {

    public LogoutPresenter(BaseView baseView) {
        super(baseView);
    }

    /**
     * Both callbacks are empty, so the caller gets no signal of success or failure and cannot wait
     * on this call.
     */
    public void logout() {

        Observable<BaseBean> observable = apiServer.userLoginOut("Common.Gateway.Permission.userLoginOut");

        addDisposable(observable, new BaseObserver<BaseBean>(baseView, false) {

            @Override
            public void onSuccess(BaseBean baseBean) {


            }

            @Override
            public void onError(String error) {


            }

        });


    }

}

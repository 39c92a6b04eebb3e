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
     * Both outcomes end in onLoggedOut, so the caller can clear the local session once the server
     * has seen the request (the token is read when the request is sent).
     */
    public void logout() {

        Observable<BaseBean> observable = apiServer.userLoginOut("Common.Gateway.Permission.userLoginOut");

        addDisposable(observable, new BaseObserver<BaseBean>(baseView, false) {

            @Override
            public void onSuccess(BaseBean baseBean) {
                onLoggedOut();

            }

            @Override
            public void onError(String error) {
                onLoggedOut();

            }

        });


    }

    public void onLoggedOut() {
    }
}

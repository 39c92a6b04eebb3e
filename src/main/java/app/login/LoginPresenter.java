/*
 * Sends login and driver password-reset requests through the shared apiServer and reports each
 * outcome to a LoginView. Each call hands a request and an observer to addDisposable. The observer
 * sends accepted replies to the success callback. Refused replies and transport errors both go to
 * the matching error callback with a message.
 */
package app.login;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.LoginModel;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String account, String password) {
        // Two fixed values and two nulls fill the other request arguments, so only account and
        // password come from the caller.
        addDisposable(apiServer.loginAction("Common.Gateway.Permission.userLogin", account, null, null, password, "7"),
                new BaseObserver<BaseBean<LoginModel>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseBean<LoginModel> loginModelBaseBean) {
                        // A reply can arrive and still be refused by the server; requestSuccess
                        // decides, and a refusal surfaces its user-facing message through
                        // loginError.
                        if (loginModelBaseBean.requestSuccess()) {
                            baseView.loginSuccess(loginModelBaseBean);
                        } else {
                            baseView.loginError(loginModelBaseBean.getError_user_msg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.loginError(msg);
                    }
                });
    }

    public void resetPassword(String mobile, String verification_code, String password, String confirm_password) {
        addDisposable(apiServer.resetDriverPassword("Common.Gateway.Permission.resetDriverPassword",
                mobile, verification_code, password, confirm_password),
                new BaseObserver<BaseBean>(baseView, true) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.requestSuccess()) {
                            baseView.resetPasswordSuccess();
                        } else {
                            baseView.resetPasswordError(baseBean.getError_user_msg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.resetPasswordError(msg);
                    }
                });
    }
}

/*
 * Logs a user in with a phone number and password and reports the outcome to a LoginView, passing
 * the full reply on success. Unlike code login, the input is not checked for emptiness before the
 * request.
 */
package app.auth.login;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.LoginModel;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * 账号+密码登录
     */
    public void loginByPassword(String phoneNum, String password){
        // The two nulls fill the slots that CodeLoginPresenter.loginByCode uses for type and code,
        // and the password takes the slot that code login leaves null. The fixed "7" takes the
        // place of code login's "1".
        addDisposable(apiServer.loginAction("Common.Gateway.Permission.userLogin", phoneNum, null, null, password,"7"),
                new BaseObserver<BaseBean<LoginModel>>(baseView,true) {
                    @Override
                    public void onSuccess(BaseBean<LoginModel> model) {
                        if(model.requestSuccess()){
                            baseView.showLoginSuccess(model);
                        }else{
                            baseView.showLoginError(model.getError_user_msg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showLoginError(msg);
                    }
                });
    }


}

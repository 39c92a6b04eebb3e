/*
 * Callbacks for the code login screen. They combine CaptchaView's code request and code check
 * callbacks with LoginView's login callbacks, under the same names and types.
 */
package app.auth.codelogin;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.obvelix.driver.bean.remote.LoginModel;

public interface CodeLoginView extends BaseView {
    void showLoginError(String msg);
    void showLoginSuccess(BaseBean<LoginModel> loginModelBaseBean);

    void showRequestCodeError(String error);
    void showVerifyCode(GetVerifyCodeModel model);

    void showCheckCodeError(String error);
    void showCodeCheckResult(CodeCheckModel baseBean);

}

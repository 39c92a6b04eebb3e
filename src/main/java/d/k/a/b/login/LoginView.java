/*
 * Callbacks LoginPresenter uses for its three flows: requesting a code, checking a code and
 * logging in. Each flow has its own success method and its own error-text method, so the screen
 * can tell which step failed.
 */
package d.k.a.b.login;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.obvelix.driver.bean.remote.LoginModel;

/**
 * 登陆UI类
 */
public interface LoginView extends BaseView {
    void showLoginError(String msg);

    void onLoginSuccess(BaseBean<LoginModel> bean);

    void showVerifyCodeError(String msg);

    void showVerifyCode(GetVerifyCodeModel result);

    void showCodeCheckError(String msg);

    void onCodeChecked(CodeCheckModel result);

}

/*
 * Callbacks through which LoginPresenter reports login and password-reset outcomes, each split
 * into success and error.
 */
package app.login;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.LoginModel;

public interface LoginView extends BaseView {
    void loginSuccess(BaseBean<LoginModel> model);

    void loginError(String msg);

    void resetPasswordSuccess();

    void resetPasswordError(String msg);
}

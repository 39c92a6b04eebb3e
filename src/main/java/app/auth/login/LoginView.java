/*
 * Login screen callbacks; the success callback receives the whole reply wrapper, not only the
 * LoginModel inside it.
 */
package app.auth.login;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.LoginModel;

public interface LoginView extends BaseView {
    void showLoginError(String msg);
    void showLoginSuccess(BaseBean<LoginModel> loginModelBaseBean);
}

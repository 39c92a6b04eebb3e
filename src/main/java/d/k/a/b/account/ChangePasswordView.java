/*
 * Callbacks a password-change screen implements to learn how a request ended.
 */
package d.k.a.b.account;

import com.obvelix.driver.base.BaseView;

public interface ChangePasswordView extends BaseView {


    void onChangeSuccess();

    void showError(String error);

}

/*
 * Callbacks for the code screen: a success method and an error method each for requesting a code
 * and for checking one.
 */
package app.auth.captcha;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;

public interface CaptchaView extends BaseView {
    void showRequestCodeError(String error);
    void showVerifyCode(GetVerifyCodeModel model);

    void showCheckCodeError(String error);
    void showCodeCheckResult(CodeCheckModel baseBean);

}

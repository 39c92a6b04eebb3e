/*
 * Runs the login screen's server calls. These request a verification code for an account, check an
 * entered code against its token, and log in with account, password, code and scene_str. Each flow
 * reports through its own pair of LoginView callbacks, so a failure in one flow never reaches
 * another flow's handler. The methods share no state, and the caller must supply the verify_token
 * itself.
 */
package d.k.a.b.login;

import android.text.TextUtils;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.obvelix.driver.bean.remote.LoginModel;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * An empty or null code is rejected here with the same text as a server-side mismatch, and no
     * request is sent, so the view cannot tell the two cases apart.
     */
    public void checkVerifyCode(String verify_code, String verify_token) {
        if (TextUtils.isEmpty(verify_code)) {
            baseView.showCodeCheckError("验证码错误");
            return;
        }
        addDisposable(apiServer.code_check("Common.Captcha.Number.check", verify_code, verify_token), new BaseObserver<BaseBean<CodeCheckModel>>(baseView, true) {

            @Override
            public void onSuccess(BaseBean<CodeCheckModel> bean) {
                if (bean.requestSuccess()) {
                    // A successful request can still carry a failed check: isCheckRes() chooses
                    // between onCodeChecked and the fixed error text. A rejected request shows the
                    // server's message instead.
                    if (bean.result.isCheckRes()) {
                        baseView.onCodeChecked(bean.result);
                    } else {
                        baseView.showCodeCheckError("验证码错误");
                    }
                } else {
                    baseView.showCodeCheckError(bean.getError_user_msg());
                }
            }

            @Override
            public void onError(String message) {
                baseView.showCodeCheckError(message);
            }
        });

    }

    /**
     * 登陆操作
     *
     * @param account     电话
     * @param password    密码
     */
    public void login(String account, String password, String verifyCode, String scene_str) {
        // The account, password, code and scene_str are sent along with a constant "1". On success
        // the whole response bean, not only the LoginModel, goes to onLoginSuccess.
        addDisposable(apiServer.loginAction("Common.Gateway.Permission.userLogin", account, password, verifyCode, scene_str, "1"), new BaseObserver<BaseBean<LoginModel>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<LoginModel> bean) {
                if (bean.requestSuccess()) {
                    baseView.onLoginSuccess(bean);
                } else {
                    baseView.showLoginError(bean.getError_user_msg());
                }
            }

            @Override
            public void onError(String message) {
                baseView.showLoginError(message);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param account     : 电话号码
     */
    public void requestVerifyCode(String account) {
        // Only the account and the same constant "1" are sent. The returned GetVerifyCodeModel
        // goes to showVerifyCode, and every failure goes to showVerifyCodeError.
        addDisposable(apiServer.loginReg_code("Common.Gateway.Permission.getCode", account, "1"), new BaseObserver<BaseBean<GetVerifyCodeModel>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<GetVerifyCodeModel> bean) {
                if (bean.requestSuccess()) {
                    baseView.showVerifyCode(bean.result);
                } else {
                    baseView.showVerifyCodeError(bean.getError_user_msg());
                }
            }

            @Override
            public void onError(String message) {
                baseView.showVerifyCodeError(message);
            }
        });
    }


}

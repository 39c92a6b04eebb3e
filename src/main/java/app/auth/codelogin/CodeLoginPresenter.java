/*
 * Runs login by SMS code. requestCode asks the server to send a code to the mobile number.
 * checkCode can confirm a typed code on its own. loginByCode sends the phone number, type and code
 * to the login endpoint. Each action has its own pair of view callbacks, so the results of the
 * three calls never mix. checkCode and requestCode repeat CaptchaPresenter's logic, differing only
 * in the fixed value sent with the code request. Nothing here requires checkCode before
 * loginByCode, because the login call carries the code itself.
 */
package app.auth.codelogin;

import android.text.TextUtils;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;
import com.obvelix.driver.bean.remote.LoginModel;

public class CodeLoginPresenter extends BasePresenter<CodeLoginView> {

    public CodeLoginPresenter(CodeLoginView baseView) {
        super(baseView);
    }

    /**
     * 验证验证码是否正确
     */
    public void checkCode(String code, String mobileNum){
        // A null or empty code stops here with the same message a rejected code produces below, so
        // the view cannot tell the two cases apart.
        if(TextUtils.isEmpty(code)){
            baseView.showCheckCodeError("验证码错误");
            return;
        }

        addDisposable(apiServer.code_check("Common.Captcha.Number.check", code ,mobileNum), new BaseObserver<BaseBean<CodeCheckModel>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<CodeCheckModel> model) {
                if(model.requestSuccess()){
                    if(model.result.isCheckRes()){
                        baseView.showCodeCheckResult(model.result);
                    }
                    else {
                        baseView.showCheckCodeError("验证码错误");
                    }
                }
                else {
                    baseView.showCheckCodeError(model.getError_user_msg());
                }
            }

            @Override
            public void onError(String string) {
                baseView.showCheckCodeError(string);
            }
        });
    }

    /**
     * 验证码登录
     */
    public void loginByCode(String phoneNum, String type, String code){
        // An empty code is refused locally with its own message, distinct from the check error;
        // phoneNum and type are not checked.
        if(TextUtils.isEmpty(code)){
            baseView.showLoginError("验证码不能为空");
            return;
        }

        // Uses the same userLogin endpoint as password login, with null in the password slot and
        // "1" where password login sends "7".
        addDisposable(apiServer.loginAction("Common.Gateway.Permission.userLogin", phoneNum, type, code, null,"1"),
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

    /***
     * 请求服务器短信验证码
     */
    public void requestCode(String mobileNum){
        // Same endpoint as CaptchaPresenter.requestCode, with "2" in place of its "4".
        addDisposable(apiServer.loginReg_code("Common.Gateway.Permission.getCode", mobileNum, "2"), new BaseObserver<BaseBean<GetVerifyCodeModel>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<GetVerifyCodeModel> model) {
                if(model.requestSuccess()){
                    baseView.showVerifyCode(model.result);
                }
                else {
                    baseView.showRequestCodeError(model.getError_user_msg());
                }
            }

            @Override
            public void onError(String string) {
                baseView.showRequestCodeError(string);
            }
        });
    }


}

/*
 * Requests an SMS verification code for a mobile number and checks a code the user enters,
 * reporting each step to a CaptchaView. requestCode and checkCode are independent calls. checkCode
 * succeeds only when the server accepts the request and also reports the code as matching. Every
 * other outcome ends in showCheckCodeError, including an empty code that never reaches the server.
 * Both observers get true as their second argument, where the list presenters pass false.
 */
package app.auth.captcha;

import android.text.TextUtils;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.CodeCheckModel;
import com.obvelix.driver.bean.remote.GetVerifyCodeModel;

public class CaptchaPresenter extends BasePresenter<CaptchaView> {

    public CaptchaPresenter(CaptchaView baseView){
        super(baseView);
    }

    /**
     * 验证验证码是否正确
     */
    public void checkCode(String code, String mobileNum){
        // TextUtils.isEmpty is true for both null and "", so either input is refused locally
        // without a network call.
        if(TextUtils.isEmpty(code)){
            baseView.showCheckCodeError("验证码错误");
            return;
        }

        addDisposable(apiServer.code_check("Common.Captcha.Number.check", code ,mobileNum), new BaseObserver<BaseBean<CodeCheckModel>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<CodeCheckModel> model) {
                if(model.requestSuccess()){
                    // requestSuccess() only means the call went through; isCheckRes() carries the
                    // verdict, so a wrong code arrives as a successful reply and is turned into
                    // the same local text as an empty one.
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

    /***
     * 请求服务器短信验证码
     */
    public void requestCode(String mobileNum){
        // The fixed "4" is the only argument that differs from CodeLoginPresenter.requestCode,
        // which sends "2" to the same endpoint.
        addDisposable(apiServer.loginReg_code("Common.Gateway.Permission.getCode", mobileNum, "4"), new BaseObserver<BaseBean<GetVerifyCodeModel>>(baseView,true) {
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

/*
 * Sends the account id, the old password and the new one to the changePasswordByOld gateway call, then
 * routes the reply to a ChangePasswordView: its success hook on an accepted reply, or its
 * showError otherwise.
 */
package d.k.a.b.account;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;

import io.reactivex.Observable;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    public ChangePasswordPresenter(ChangePasswordView baseView) {
        super(baseView);
    }

    /**
     * A reply that fails requestSuccess shows its error_user_msg, and a transport error shows its
     * own text, so both failures end in the same showError.
     */
    public void changePassword(String editItemId, String oldPass, String newPass) {

        Observable<BaseBean> observable = apiServer.changePasswordByOld("Common.Gateway.Permission.changePasswordByOld", editItemId, oldPass, newPass);

        addDisposable(observable, new BaseObserver<BaseBean>(baseView, true) {

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.requestSuccess()) {
                    baseView.onChangeSuccess();
                } else {
                    baseView.showError(baseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String error) {
                baseView.showError(error);
            }

        });


    }
}

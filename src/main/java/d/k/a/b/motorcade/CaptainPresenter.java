/*
 * Looks up the fleet record tied to a user id and passes it to CaptainSearchView through
 * showCaptain, or passes an error text through showErrorText.
 */
package d.k.a.b.motorcade;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.MotorcadeSearchModel;

public class CaptainPresenter extends BasePresenter<CaptainSearchView> {

    public CaptainPresenter(CaptainSearchView baseView) {
        super(baseView);
    }


    /**
     * 根据用户ID，查询自己的车队信息
     */
    public void queryCaptain(String user_id) {
        // Here the server returns a single record rather than a list as in
        // DriverApplyPresenter.searchCaptain, so bean.result goes to the view directly. A server
        // rejection and a transport failure both end in showErrorText.
        addDisposable(apiServer.userCaptain("Common.User.User.userCaptain", user_id), new BaseObserver<BaseBean<MotorcadeSearchModel>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<MotorcadeSearchModel> bean) {
                if (bean.requestSuccess()) {
                    baseView.showCaptain(bean.result);
                } else
                    baseView.showErrorText(bean.error_user_msg);
            }

            @Override
            public void onError(String message) {
                baseView.showErrorText(message);
            }
        });

    }
}

/*
 * Loads one page of feedback entries from the getList gateway call and hands the list, or an error
 * text, to a SuggestListView.
 */
package d.k.a.b.feedback;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.SuggestItemModel;

import io.reactivex.Observable;

public class SuggestListPresenter extends BasePresenter<SuggestListView> {

    public SuggestListPresenter(SuggestListView baseView) {
        super(baseView);
    }

    /**
     * The page and size values are forwarded as given, and the extra arguments 2 and "4" are
     * fixed. An accepted reply passes result.list straight to showList, while a rejected reply and
     * a transport error both go to showListError.
     */
    public void loadHistory(int page, int size) {

        Observable<BaseBean<BaseListModel<SuggestItemModel>>> observable = apiServer.feedback_list("Common.Workorder.Workorder.getList", page, size, 2, "4");

        addDisposable(observable, new BaseObserver<BaseBean<BaseListModel<SuggestItemModel>>>(baseView, true) {

            @Override
            public void onSuccess(BaseBean<BaseListModel<SuggestItemModel>> baseBean) {

                if (baseBean.requestSuccess()) {
                    baseView.showList(baseBean.result.list);
                } else {
                    baseView.showListError(baseBean.error_user_msg);
                }
            }

            @Override
            public void onError(String error) {

                baseView.showListError(error);

            }
        });


    }
}

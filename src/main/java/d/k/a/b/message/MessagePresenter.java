/*
 * Fetches one page of the user's messages from the server and passes the outcome to MessageView:
 * the list when the request succeeds, otherwise an error string.
 */
package d.k.a.b.message;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.MyMessageModel;

public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView baseView) {
        super(baseView);
    }

    /**
     * 我的消息
     */
    public void loadMyMessages(int is_order, int curr_page, int page_size) {
        // curr_page and page_size go into the request unchanged. The response's list reaches
        // showMyMessages. A rejected response sends its error_user_msg to showMessageError, and a
        // transport failure sends the observer's message there too.
        addDisposable(apiServer.getMyMessage("Common.Message.Message.messageMyList", curr_page, page_size), new BaseObserver<BaseBean<BaseListModel<MyMessageModel>>>(baseView, false) {

            @Override
            public void onSuccess(BaseBean<BaseListModel<MyMessageModel>> bean) {
                if (bean.requestSuccess()) {
                    baseView.showMyMessages(bean.result.list);
                } else
                    baseView.showMessageError(bean.error_user_msg);
            }

            @Override
            public void onError(String message) {
                baseView.showMessageError(message);
            }
        });
    }

}

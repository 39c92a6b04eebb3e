/*
 * Callbacks the message presenter uses to deliver a fetched message list or an error text.
 */
package d.k.a.b.message;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.MyMessageModel;

import java.util.List;

public interface MessageView extends BaseView {
    void showMyMessages(List<MyMessageModel> models);

    void showMessageError(String e);

}

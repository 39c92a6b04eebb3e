/*
 * Callbacks for OrderPresenter, in success and error pairs for adding an order, loading the pool,
 * checking identity and adding a to-do step. Each error callback receives either the server's user
 * message or the observer's error message.
 */
package app.order;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.AddOrderSuccessModel;
import com.obvelix.driver.bean.remote.IdentityAuthModel;
import com.obvelix.driver.bean.remote.OrderPoolModel;

import java.util.List;

public interface OrderView extends BaseView {
    void onOrderAdded(AddOrderSuccessModel model);

    void onOrderError(String message);

    void onPoolLoaded(List<OrderPoolModel> list);

    void onPoolError(String message);

    void onIdentityChecked(IdentityAuthModel authModel);

    void onIdentityError(String message);

    void onTodoAdded();

    void onTodoAddError(String message);
}

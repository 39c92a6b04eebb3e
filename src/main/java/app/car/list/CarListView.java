/*
 * Screen callbacks: a success method and an error method each for loading the car list and for
 * choosing the car in use.
 */
package app.car.list;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.DriverCarModel;

import java.util.List;

public interface CarListView extends BaseView {
    void showError(String msg);
    void showCarList(List<DriverCarModel> carList);

    void showSetCarError(String msg);
    void onSetCarSuccess();
}

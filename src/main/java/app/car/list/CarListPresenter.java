/*
 * Fetches the user's cars page by page and marks one car as the one in use, reporting each outcome
 * to a CarListView. Each method sends a fixed method-name string and its arguments to apiServer,
 * then routes the reply. A body whose requestSuccess() holds goes to that action's success
 * callback. A refused body and a transport error both go to the same error callback, so the view
 * has one error path per action.
 */
package app.car.list;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.BaseListModel;
import com.obvelix.driver.bean.remote.DriverCarModel;

public class CarListPresenter extends BasePresenter<CarListView> {

    public CarListPresenter(CarListView baseView) {
        super(baseView);
    }

    /**
     * page and pageSize are forwarded unchanged with no range check, so paging rules are left to
     * the server and the caller.
     */
    public void loadCarList(int page, int pageSize){
        addDisposable(apiServer.getUserCarList("Common.Car.Car.getUserCarList", page, pageSize),
                new BaseObserver<BaseBean<BaseListModel<DriverCarModel>>>(baseView,false) {
                    @Override
                    public void onSuccess(BaseBean<BaseListModel<DriverCarModel>> baseBean) {
                        if(baseBean.requestSuccess()){
                            // Only the list inside result reaches the view; the rest of the paged
                            // model is dropped, unlike OrderListPresenter, which passes the whole
                            // model.
                            baseView.showCarList(baseBean.result.list);
                        }else{
                            // A refused request shows error_user_msg, the server-supplied text,
                            // through the same showError used for transport failures.
                            baseView.showError(baseBean.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    public void setDefaultCar(String carId, String driverId){
        addDisposable(apiServer.setDefaultCar("Common.Car.Car.setUseCar", carId, driverId),
                new BaseObserver<BaseBean>(baseView,false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if(baseBean.requestSuccess()){
                            baseView.onSetCarSuccess();
                        }else{
                            // Errors here go to showSetCarError rather than showError, so the view
                            // can tell a failed car selection apart from a failed list load.
                            baseView.showSetCarError(baseBean.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showSetCarError(msg);
                    }
                });
    }
}

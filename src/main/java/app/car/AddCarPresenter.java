/*
 * Backs the vehicle add and edit screens. It submits vehicle records in two shapes; checks,
 * deletes, edits and reads vehicles; loads upload setup data; runs licence OCR; and sets the
 * default vehicle. Each of these is an apiServer request named by a fixed operation string and
 * registered through addDisposable. Licence image uploads go through OssUploader instead and
 * report via its callback. Every outcome, success or error, lands on its own AddCarView method,
 * and the presenter stores no state of its own between calls.
 */
package app.car;

import android.content.Context;

import com.obvelix.driver.base.BaseBean;
import com.obvelix.driver.base.BaseObserver;
import com.obvelix.driver.base.BasePresenter;
import com.obvelix.driver.bean.remote.AddCarModel;
import com.obvelix.driver.bean.remote.DriverCarModel;
import com.obvelix.driver.bean.remote.DrivingLicenseOcrModel;
import com.obvelix.driver.bean.remote.GetRoadLicenseModel;
import com.obvelix.driver.bean.remote.OssInfoModel;

import app.common.OssUploader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddCarPresenter extends BasePresenter<AddCarView> {
    public AddCarPresenter(AddCarView baseView) {
        super(baseView);
    }

    //添加车次
    public void addCarFill(String cart_true_load_sum,String car_id_java,String car_long_java,
                           String car_type_java,String car_color_java,String car_load_java,
                           String token,String order_id_java,String start_name,String end_name,
                           String car_leg_name,String car_leg_sex,String car_leg_mobile,
                           String driving_photo,String driving_photo_2,String licence_photo,
                           String licence_photo_2,String car_leg_id_card_photo,
                           String car_leg_id_card_photo_2,String driver_lic_code) {

        // Submits the shorter vehicle form together with owner identity photos. Every value is a
        // String, so the arguments must follow carFill_driving's parameter order exactly; a
        // swapped pair would still compile and would send wrong data.
        addDisposable(apiServer.carFill_driving("Common.Car.Car.carFill",cart_true_load_sum, car_id_java, car_long_java,
                car_type_java, car_color_java, car_load_java, token, order_id_java,
                start_name, end_name, car_leg_name, car_leg_sex, car_leg_mobile,
                driving_photo, driving_photo_2, licence_photo, licence_photo_2,
                car_leg_id_card_photo, car_leg_id_card_photo_2, driver_lic_code),
                new BaseObserver<BaseBean<AddCarModel>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseBean<AddCarModel> result) {
                        // Server rejections send error_user_msg and transport errors send their
                        // message, both to showCarFillError, so the view cannot tell the two
                        // apart.
                        if (result.requestSuccess()) {
                            baseView.onCarFillSuccess(result.result);
                        }else {
                            baseView.showCarFillError(result.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showCarFillError(msg);
                    }
                });

    }

    //添加车次
    public void submitCar(String car_id_java,String order_id_java,String cart_num_java,
                           String driving_photo,String  driving_photo_2,String  licence_photo,
                           String licence_photo_2,String  driver_name,String  driver_sex,
                           String driver_mobile,String driver_lic_code,String driver_lic_photo,
                           String driver_lic_photo_2,String driver_lic_type,String shipper_now_name,
                           String shipper_now_mobile,String weight_true_sum,String pay_shipper_way,
                           String pay_driver_way,String start_name,String end_name,
                           String owner_user_id,String token,String driving_type) {

        // The fuller form targets the same Common.Car.Car.carFill operation as addCarFill, but
        // through carFill_all, adding driver, shipper, weight and payment fields. The all-String
        // order rule applies here too. Results go to onCarFillAllSuccess and showCarFillAllError,
        // which lets one screen host both submissions and tell them apart.
        addDisposable(apiServer.carFill_all("Common.Car.Car.carFill",car_id_java, order_id_java,cart_num_java,
                 driving_photo, driving_photo_2, licence_photo, licence_photo_2,
                driver_name, driver_sex, driver_mobile, driver_lic_code, driver_lic_photo,
                driver_lic_photo_2, driver_lic_type,shipper_now_name,shipper_now_mobile,
                weight_true_sum, pay_shipper_way, pay_driver_way,start_name,end_name,owner_user_id,
                token,driving_type),
                new BaseObserver<BaseBean<AddCarModel>>(baseView, true) {
                    @Override
                    public void onSuccess(BaseBean<AddCarModel> result) {
                        if (result.requestSuccess()) {
                            baseView.onCarFillAllSuccess(result.result);
                        }else {
                            baseView.showCarFillAllError(result.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showCarFillAllError(msg);
                    }
                });

    }

    //检查车次信息
    public void checkCarInfo(String car_id){
        // The second BaseObserver argument is false here, unlike the submitting calls, which pass
        // true.
        addDisposable(apiServer.carInfoToCheck("Common.Car.Car.carInfoToCheck",car_id), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.requestSuccess()) {
                    // A successful response with a null result returns quietly. onCarInfoChecked
                    // therefore fires only when the server both accepts the request and returns a
                    // body.
                    if (result.result==null){
                        return;
                    }
                    baseView.onCarInfoChecked();
                }else {
                    baseView.showCarCheckError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showCarCheckError(msg);
            }
        });
    }

    //删除车辆信息
    public void deleteCar(String car_id){

        // A response failing requestSuccess() forwards error_user_msg, as most methods here do.
        addDisposable(apiServer.carDelete("Common.Car.Car.userCarDelete",car_id), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.requestSuccess()) {
                    baseView.onCarDeleted();
                } else {
                    baseView.showCarDeleteError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showCarDeleteError(msg);
            }
        });

    }

    //查看车辆车牌
    public void loadCarDetail(String car_id,String road_license_number){
        // Both identifiers are sent together. The detail model goes to the view without a null
        // check, and a rejection forwards the server's message.
        addDisposable(apiServer.getCarDetail("Common.Car.Car.getCarInfo",car_id,road_license_number),
                new BaseObserver<BaseBean<DriverCarModel>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<DriverCarModel> result) {
                if (result.requestSuccess()) {
                    baseView.showCarDetail(result.result);
                }else {
                    baseView.showCarDetailError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showCarDetailError(msg);
            }
        });
    }

    //获取行驶证
    public void getRoadLicense(String token,int type){
        // The type argument is forwarded unchanged. As in checkCarInfo, a null result on a
        // successful response is dropped without notifying the view.
        addDisposable(apiServer.getRoadLicense("Common.Track.Track.getRoad",token,type),
                new BaseObserver<BaseBean<GetRoadLicenseModel>>(baseView, false) {
                    @Override
                    public void onSuccess(BaseBean<GetRoadLicenseModel> result) {
                        if (result.requestSuccess()) {
                            if (result.result==null){
                                return;
                            }
                            baseView.showRoadLicense(result.result);
                        }else {
                            baseView.showRoadLicenseError(result.error_user_msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showRoadLicenseError(msg);
                    }
                });
    }


    //车辆初始化
    public void loadCarInit(){
        // loadCarInit and loadOssInfo call the same carInit operation and decode the same
        // OssInfoModel. They differ only in which pair of view methods receives the result.
        addDisposable(apiServer.carInit("Common.Car.Car.carInit"), new BaseObserver<BaseBean<OssInfoModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<OssInfoModel> result) {
                if (result.requestSuccess()) {
                   baseView.showOssInfo(result.result);
                }else {
                    baseView.showOssInfoError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showOssInfoError(msg);
            }
        });
    }

    //上传行驶证正面
    public void uploadDrivingLicenseFront(Context context,String token,String filePath){
        // All four upload methods share one pattern. They attach an UploadCallback to the OssUploader from
        // getInstance(context), then start the upload, and only the target view methods
        // change.
        OssUploader.getInstance(context)
        .setCallback(new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(final String fileUrl) {
                // Deliver the result on the main thread
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                baseView.showDrivingLicenseFrontUploaded(fileUrl);
                            }
                        });
            }

            @Override
            public void onUploadFailure(String errorMsg) {

                // Failure is reported on the main thread too.
                AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.showDrivingLicenseFrontUploadError(errorMsg));
            }
        });
        OssUploader.getInstance(context)
        .uploadFile(token, filePath);

    }

    //上传行驶证反面
    public void uploadDrivingLicenseBack(Context context,String token,String filePath){
        OssUploader.getInstance(context)
                .setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(final String fileUrl) {
                        // The value 1 is never read; the chain only moves the view call onto
                        // AndroidSchedulers.mainThread().
                        Observable.just(1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        baseView.showDrivingLicenseBackUploaded(fileUrl);
                                    }
                                });
                    }

                    @Override
                    public void onUploadFailure(String errorMsg) {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.showDrivingLicenseBackUploadError(errorMsg));
                    }
                });
        OssUploader.getInstance(context)
                .uploadFile(token, filePath);

    }

    //上传道路运输证正面
    public void uploadRoadLicenseFront(Context context,String token,String filePath){
        // Same sequence as the driving licence uploads, reporting to the road licence front
        // methods.
        OssUploader.getInstance(context)
                .setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(final String fileUrl) {
                        Observable.just(1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        baseView.showRoadLicenseFrontUploaded(fileUrl);
                                    }
                                });
                    }

                    @Override
                    public void onUploadFailure(String errorMsg) {

                        // Failure goes to the view on the main thread, as in the other upload methods.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.showRoadLicenseFrontUploadError(errorMsg));
                    }
                });
        OssUploader.getInstance(context)
                .uploadFile(token, filePath);

    }

    //上传道路运输证反面
    public void uploadRoadLicenseBack(Context context,String token,String filePath){
        // Same sequence again, reporting to the road licence back methods.
        OssUploader.getInstance(context)
                .setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(final String fileUrl) {
                        Observable.just(1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        baseView.showRoadLicenseBackUploaded(fileUrl);
                                    }
                                });
                    }

                    @Override
                    public void onUploadFailure(String errorMsg) {

                        AndroidSchedulers.mainThread().scheduleDirect(() -> baseView.showRoadLicenseBackUploadError(errorMsg));
                    }
                });
        OssUploader.getInstance(context)
                .uploadFile(token, filePath);

    }

    //获取OSS初始化数据
    public void loadOssInfo(){
        // Same request as loadCarInit, but the data and any error go to showCarOssInfo and
        // showCarOssInfoError.
        addDisposable(apiServer.carInit("Common.Car.Car.carInit"), new BaseObserver<BaseBean<OssInfoModel>>(baseView, false) {
            @Override
            public void onSuccess(BaseBean<OssInfoModel> result) {
                if (result.requestSuccess()) {
                   baseView.showCarOssInfo(result.result);
                }else {
                    baseView.showCarOssInfoError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showCarOssInfoError(msg);
            }
        });
    }

    //车辆编辑
    public void editCar(String carId,String carInfo){
        // carInfo is sent as a single string in whatever form the caller built it. A response
        // failing requestSuccess() and transport errors both go to showCarSelfEditError.
        addDisposable(apiServer.carSelfEdit("Common.Car.Car.carSelfEdit",carId,carInfo), new BaseObserver<BaseBean>(baseView, true) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.requestSuccess()) {
                   baseView.onCarEdited();
                }else {
                    baseView.showCarSelfEditError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showCarSelfEditError(msg);
            }
        });
    }

    //设置默认车辆
    public void setDefaultCar(String token,String car_id){
        // The token and car id are both sent. Rejections and transport errors share
        // showDefaultCarError, so the view shows one message either way.
        addDisposable(apiServer.setDefaultCar("Common.Car.Car.setUseCar",token,car_id), new BaseObserver<BaseBean>(baseView, false) {
            @Override
            public void onSuccess(BaseBean result) {
                if (result.requestSuccess()) {
                   baseView.onDefaultCarSet();
                }else {
                    baseView.showDefaultCarError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showDefaultCarError(msg);
            }
        });
    }

    //获取行驶证信息
    public void verifyDrivingLicense(String getUrl){
        // Takes an image URL rather than a local file path and sends it with the fixed type value
        // 1. The parsed model or the server's error_user_msg goes to the view, and transport
        // errors use the same error method.
        addDisposable(apiServer.verifyDriveringCard("Common.Car.Car.checkOCR",getUrl,1)
        ,new BaseObserver<BaseBean<DrivingLicenseOcrModel>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<DrivingLicenseOcrModel> result) {
                if (result.requestSuccess()) {
                    baseView.showDrivingCardVerified(result.result);
                }else {
                    baseView.showDrivingCardVerifyError(result.error_user_msg);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showDrivingCardVerifyError(msg);
            }
        });
    }
}

/*
 * Screen contract for AddCarPresenter. Each request pairs one success method with one error method
 * taking a message, so an implementing screen must provide all of them even if it triggers only a
 * few requests.
 */
package app.car;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.AddCarModel;
import com.obvelix.driver.bean.remote.DriverCarModel;
import com.obvelix.driver.bean.remote.DrivingLicenseOcrModel;
import com.obvelix.driver.bean.remote.GetRoadLicenseModel;
import com.obvelix.driver.bean.remote.OssInfoModel;

public interface AddCarView extends BaseView {

    void onCarFillSuccess(AddCarModel addCarModel);

    void showCarFillError(String msg);

    void onCarFillAllSuccess(AddCarModel addCarModel);

    void showCarFillAllError(String msg);

    /**
     * This method has no payload; the checked result itself is never forwarded.
     */
    void onCarInfoChecked();

    void showCarCheckError(String msg);

    void onCarDeleted();

    void showCarDeleteError(String msg);

    void showCarDetail(DriverCarModel driverCarModel);

    void showCarDetailError(String msg);

    void showRoadLicense(GetRoadLicenseModel roadLicenseModel);

    void showRoadLicenseError(String msg);

    /**
     * showOssInfo and showCarOssInfo both receive the same carInit data, coming from different
     * presenter methods.
     */
    void showOssInfo(OssInfoModel ossInfoModel);

    void showOssInfoError(String msg);

    /**
     * Upload success methods receive the file URL from the uploader callback, and their error
     * methods receive its failure message.
     */
    void showDrivingLicenseFrontUploaded(String fileUrl);

    void showDrivingLicenseFrontUploadError(String msg);

    void showDrivingLicenseBackUploaded(String fileUrl);

    void showDrivingLicenseBackUploadError(String msg);

    void showRoadLicenseFrontUploaded(String fileUrl);

    void showRoadLicenseFrontUploadError(String msg);

    void showRoadLicenseBackUploaded(String fileUrl);

    void showRoadLicenseBackUploadError(String msg);

    void showCarOssInfo(OssInfoModel ossInfoModel);

    void showCarOssInfoError(String msg);

    void onCarEdited();

    void showCarSelfEditError(String msg);

    void onDefaultCarSet();

    void showDefaultCarError(String msg);

    void showDrivingCardVerified(DrivingLicenseOcrModel model);

    void showDrivingCardVerifyError(String msg);
}

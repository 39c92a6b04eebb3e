/*
 * Callbacks through which DriverInfoPresenter reports each check, upload, form load, fill, edit
 * and review request back to the screen. Success callbacks carry the parsed server result or the
 * uploaded storage path, and failure callbacks carry a message only where the presenter forwards
 * one. Most requests have their own success and failure pair.
 */
package app.driver;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.CheckJobModel;
import com.obvelix.driver.bean.remote.DriverFrontCheckModel;
import com.obvelix.driver.bean.remote.DriverInfoInitModel;
import com.obvelix.driver.bean.remote.IdcardBackCheckModel;
import com.obvelix.driver.bean.remote.IdcardFrontCheckModel;
import com.obvelix.driver.bean.remote.UploadAuthBean;

public interface DriverInfoView extends BaseView {
    /**
     * message comes from BaseObserver's onError; a failed server response never reaches this
     * callback.
     */
    void onUploadFaceFailed(String message);

    void onJobLicenseChecked(CheckJobModel model);

    void onJobLicenseFailed();

    void onIdCardFrontChecked(IdcardFrontCheckModel model);

    void onIdCardFrontFailed();

    void onIdCardBackChecked(IdcardBackCheckModel model);

    void onIdCardBackFailed();

    void onDrivingCardChecked(DriverFrontCheckModel model);

    void onDrivingCardCheckFailed();

    void onDriverEditSuccess();

    void onDriverEditError(String message);

    void onDriverToCheckSuccess();

    void onDriverToCheckError(String message);

    void onFrontImageUploaded(String ossPath);

    void onFrontImageFailed();

    void onBackImageUploaded(String ossPath);

    void onBackImageFailed();

    void onIdCardFrontImageFailed();

    void onIdCardFrontImageUploaded(String ossPath);

    /**
     * Shared by the license and other-image uploads, so it does not identify which of the two
     * failed.
     */
    void onImageUploadFailed();

    void onLicenseImageUploaded(String ossPath);

    void onOtherImageUploaded(String ossPath);

    void onDriverFillInitLoaded(DriverInfoInitModel initModel);

    void onDriverFillInitError(String message);

    void onDriverFillSuccess();

    void onDriverFillError(String message);

    /**
     * Called only with a non-null uploadAuthBean.
     */
    void onFaceUploaded(UploadAuthBean uploadAuthBean);
}

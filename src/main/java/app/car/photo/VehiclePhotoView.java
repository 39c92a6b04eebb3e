/*
 * Callbacks for the vehicle photo screen: OSS settings received, file uploaded to OSS, and photo
 * record updated on the server.
 */
package app.car.photo;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.OssInfoModel;

public interface VehiclePhotoView extends BaseView {

    /**
     * 照片已经上传OSS
     */
    void onPhotoUploaded(String url);

    /**
     * 接受OSS信息
     */
    void showOssInfo(OssInfoModel model);

    /**
     * 信息更新成功
     */
    void onVehiclePhotoUpdated();
}

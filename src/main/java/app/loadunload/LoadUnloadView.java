/*
 * Callbacks for the pound-receipt screen: initial form data, confirmation of a submitted receipt,
 * and the outcome of uploading the front and back images, where each success carries the uploaded
 * file's key or URL.
 */
package app.loadunload;

import com.obvelix.driver.base.BaseView;
import com.obvelix.driver.bean.remote.LoadUnloadOrderInitModel;

public interface LoadUnloadView extends BaseView {

    void showLoadUnloadOrderInit(LoadUnloadOrderInitModel loadUnloadOrderInitModel);

    void onPoundAdded(String msg);

    void onFrontImageUploaded(String imgKey);

    void onFrontImageUploadFailed(String msg);

    void onBackImageUploaded(String imgKey);

    void onBackImageUploadFailed(String msg);
}

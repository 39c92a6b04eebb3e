/*
 * Uploads local files to OSS through one shared uploader. initOss must run first: it keeps the
 * OssInfoModel and builds the client from its endpoint and temporary STS credentials. uploadFile
 * then reads the object name from a Base64-encoded JSON token, adds the file's extension, and
 * queues an asynchronous put whose OSS callback posts to the app's server. That server's reply
 * decides whether the UploadCallback set beforehand hears success or failure. A loading popup is
 * shown for each upload and dismissed on the main thread when the upload ends.
 */
package app.common;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obvelix.driver.bean.remote.OssInfoModel;
import com.obvelix.driver.bean.remote.UpLoadFileOKModel;
import com.obvelix.driver.popup.ToastPopup;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

/**
 * 阿里oss上传封装类
 */
public class OssUploader {

    /**
     * Null until initOss succeeds; uploadFile queues every put on it.
     */
    public OSS ossClient;
    public UploadCallback callback;
    public Context context;
    /**
     * Holds the Context from the first getInstance call; contexts passed later are not used.
     */
    public static OssUploader instance;
    public OssInfoModel ossInfo;
    /**
     * Reset by each uploadFile and read when that call builds its callback variables.
     */
    public String fileExt = "";
    public ToastPopup toastPopup;

    public static interface UploadCallback {
        public void onUploadSuccess(String objectName);

        public void onUploadFailure(String msg);
    }

    /**
     * Double-checked locking under the class lock, so concurrent first calls create a single
     * uploader.
     */
    public static OssUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader(context);
                }
            }
        }

        return instance;
    }

    public OssUploader(Context context) {
        this.context = context;
    }

    /***
     * @Description: base64 解码
     * @param s  原始数据
     */
    public String decodeBase64(String s) {
        String out = "";
        if (s != null) {
            // Decoded bytes become a String in the platform's default charset; null input gives an
            // empty string.
            out = new String(Base64.decode(s, Base64.NO_WRAP));
        }
        return out;
    }

    /**
     * 阿里对象初始化
     */
    public void initOss(OssInfoModel model) {

        // Any exception is only printed; ossClient keeps its previous value, while ossInfo has
        // already been replaced by the new model.
        try {
            ossInfo = model;

            String endpoint = model.getEndpoint();

            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            // The client signs requests with the temporary key pair and security token from the
            // model.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(model.getAccessKeyId(), model.getAccessKeySecret(), model.getSecurityToken());
            ossClient = new OSSClient(context, endpoint, credentialProvider, conf);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * 根据传入的base64字符串进行阿里进行上传
     */
    public void uploadFile(final String token, final String filePath) {
        // This upload reports to the listener set for it, even if a later upload sets another.
        final UploadCallback callback = this.callback;

        // An exception before the request is queued, such as token JSON that fails to parse, is
        // printed and reported to onUploadFailure.
        try {

            if (toastPopup == null) {
                toastPopup = new ToastPopup(context);
            }
            toastPopup.showLoading("上传中");

            String decodeJson = decodeBase64(token);
            JSONObject object = new JSONObject(decodeJson);
            // optString gives an empty string when the token has no object key.
            String objectName = object.optString("object");

            //处理带扩展名的
            fileExt = "";
            // Example: filePath /sdcard/a/photo.jpg and object name abc give fileExt .jpg and key
            // abc.jpg; a path with no dot keeps the name unchanged and sends an empty ext.
            if (filePath.contains(".")) {

                fileExt = filePath.substring(filePath.lastIndexOf("."));

                objectName = objectName + fileExt;

                AppLogger.error("----token-fileName-" + objectName);
            }

            // The bucket comes from the model kept by initOss, and the file is read from filePath.
            PutObjectRequest put = new PutObjectRequest(ossInfo.getBucket(), objectName, filePath);
            ObjectMetadata metadata = new ObjectMetadata();
            // Sets the object's ACL to private through the request headers.
            metadata.setHeader("x-oss-object-acl", "private");
            put.setMetadata(metadata);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            // These parameters ask OSS to call callbackUrl after storing the object; the server's
            // answer is what onSuccess reads from getServerCallbackReturnBody.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", ossInfo.getCallbackUrl());
                    put("callbackBodyType", ossInfo.getCallbackBodyType());
                    put("callbackBody", ossInfo.getCallbackBody());
                }
            });
            // Custom x: variables travel with the callback; the initializer runs here, so x:ext
            // holds this upload's extension.
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    put("x:token", token);
                    AppLogger.error("----token--");
                    put("x:acl", "2");
                    put("x:ext", fileExt); //文件后缀
                }
            });
            // Returns at once; the completion callbacks run later, outside this try block.
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The popup stays up while the upload runs; the SDK answers off the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> toastPopup.dismiss());
                    AppLogger.error("PutObject-UploadSuccess-" + result.toString());
                    AppLogger.error("PutObject-UploadSuccessobject-" + request.getObjectKey());
                    AppLogger.error("PutObject-callback-" + result.getServerCallbackReturnBody());
                    if (callback != null) {
                        // The callback server's reply must parse to UpLoadFileOKModel. Status 200
                        // passes the server's item id to onUploadSuccess; any other status passes
                        // the message to onUploadFailure, and an empty reply is a failure too.
                        UpLoadFileOKModel fileOKModel =
                                JsonUtils.fromJson(result.getServerCallbackReturnBody(), UpLoadFileOKModel.class);
                        if (fileOKModel != null && fileOKModel.getStatus() == 200) {
                            callback.onUploadSuccess(fileOKModel.getResult().getOss_item_id());  //返回服务端的item_id
                        } else {
                            callback.onUploadFailure(fileOKModel != null ? fileOKModel.getMessage() : "上传失败");
                        }
                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Dismissed first, so the popup closes on either kind of failure.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> toastPopup.dismiss());
                    // 请求异常。
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等。
                        clientExcepion.printStackTrace();
                        // Client and service exceptions are reported separately, so onUploadFailure
                        // can fire twice for one request.
                        if (callback != null) {
                            callback.onUploadFailure(clientExcepion.getMessage());
                        }
                    }
                    if (serviceException != null) {
                        // 服务异常。
                        AppLogger.error("ErrorCode" + serviceException.getErrorCode());
                        AppLogger.error("RequestId" + serviceException.getRequestId());
                        AppLogger.error("HostId" + serviceException.getHostId());
                        AppLogger.error("RawMessage" + serviceException.getRawMessage());
                        if (callback != null) {
                            callback.onUploadFailure(serviceException.getMessage());
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Closes the popup opened earlier in this call before reporting the error.
            toastPopup.dismiss();
            if (callback != null) {
                callback.onUploadFailure(e.getMessage());
            }
        }


    }

}

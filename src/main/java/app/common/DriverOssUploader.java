/*
 * Uploads a local file to Alibaba Cloud OSS as a private object and passes the server's callback
 * reply to a listener. Callers get the shared instance from getInstance, call initClient with the
 * driver info that holds the endpoint, STS credentials, bucket and callback settings, and then set
 * a listener before uploadFile. uploadFile decodes the Base64 token into JSON whose "object" field
 * names the key, adds the file's extension, and queues an asynchronous put. The SDK's completion
 * callback dismisses the loading popup and turns the callback body or the exceptions into listener
 * calls.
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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obvelix.driver.bean.remote.DriverInfoInitModel;
import com.obvelix.driver.bean.remote.UpLoadFileOKModel;
import com.obvelix.driver.popup.ToastPopup;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class DriverOssUploader {

    public OSS ossClient;
    public Context context;
    public static DriverOssUploader instance;
    public DriverOssUploadListener callback;
    public DriverInfoInitModel driverInfo;
    public String extension="";
    public ToastPopup toastPopup;
    /**
     * Holds the most recent request built by uploadFile; each upload replaces it.
     */
    public PutObjectRequest uploadRequest = null;

    public DriverOssUploader(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the context from the first call is kept in the instance, and
     * contexts passed on later calls are ignored.
     */
    public static DriverOssUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverOssUploader.class) {
                if (instance == null) {
                    instance = new DriverOssUploader(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null token gives "", and new JSONObject("") then throws, which uploadFile catches and
     * reports to the listener as a failure.
     */
    public String decodeBase64(String tokenAfterBase64) {
        if (tokenAfterBase64!=null){
            return new String(Base64.decode(tokenAfterBase64,Base64.NO_WRAP));
        }
        return "";
    }

    public void initClient(DriverInfoInitModel driverInfo) {
        try {
            // driverInfo is stored before anything can throw, so if reading the authorize data
            // fails, uploadFile still sees the new info but the earlier ossClient, or null on a
            // first call.
            this.driverInfo = driverInfo;
            String endpoint = driverInfo.getAuthorize().getEndpoint();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            OSSStsTokenCredentialProvider credentialProvider =
                    new OSSStsTokenCredentialProvider(driverInfo.getAuthorize().getAccessKeyId(),
                            driverInfo.getAuthorize().getAccessKeySecret(), driverInfo.getAuthorize().getSecurityToken());
            // uploadFile relies on this client; until initClient succeeds, ossClient stays null
            // and the put throws inside uploadFile's try, which reports the error to the listener.
            this.ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(DriverOssUploadListener listener) {
        this.callback = listener;
    }

    /**
     * 上传文件
     */
    public void uploadFile(String tokenAfterBase64, String filePath) {
        // This upload reports to the listener set for it, even if a later upload sets another.
        final DriverOssUploadListener callback = this.callback;
        try {
            if (toastPopup==null){
                toastPopup = new ToastPopup(context);
            }
            toastPopup.showLoading("上传中");

            // Only the decoded JSON's "object" field is read, and optString gives "" when it is
            // absent, so the key is then just the extension.
            JSONObject token =new JSONObject( decodeBase64(tokenAfterBase64));
            String fileName = token.optString("object");
            // The extension is taken from the last dot and includes it, e.g. "/sdcard/id.png"
            // gives ".png" and the key "<object>.png"; a path without a dot sends an empty x:ext.
            extension = "";
            if (filePath.contains(".")){
                extension = filePath.substring(filePath.lastIndexOf("."));
                fileName += extension;
                AppLogger.error("----token-fileName-" +fileName);
            }
            // Create a PutObjectRequest instance. The first parameter is Bucket, and the second parameter is the name of the uploaded file. The third parameter is the local path of the uploaded file.
            AppLogger.error("----token-ossInfoModel.getAuthorize().getBucket()：" +driverInfo.getAuthorize().getBucket());
            // The key is the token's object name plus the extension, and the bucket comes from the
            // data stored by initClient.
            uploadRequest= new PutObjectRequest(driverInfo.getAuthorize().getBucket(), fileName, filePath);
            ObjectMetadata  metadata = new ObjectMetadata ();
            // Objects from this uploader are stored private, and x:acl is sent as "2" alongside
            // that.
            metadata.setHeader("x-oss-object-acl", "private");
            uploadRequest.setMetadata(metadata);
            uploadRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            // OSS calls callbackUrl after it stores the object, with the body template filled from
            // the callback variables below; that server's reply is what onSuccess reads as the
            // server callback return body.
            uploadRequest.setCallbackParam(new HashMap<String ,String>() {{
                put("callbackUrl", driverInfo.getAuthorize().getCallbackUrl());
                put("callbackBodyType", driverInfo.getAuthorize().getCallbackBodyType());
                put("callbackBody", driverInfo.getAuthorize().getCallbackBody());
            }});
            uploadRequest.setCallbackVars(new HashMap<String ,String>() {{
                // The token goes to the callback server still Base64-encoded, exactly as the
                // caller passed it.
                put("x:token", tokenAfterBase64);
                put("x:acl", "2");
                // The extension field is read while this map is built, so each request keeps the
                // value computed for its own file.
                put("x:ext",  extension);
            }});

            // asyncPutObject returns at once; uploadFile ends before the result, which arrives
            // through the two methods below.
            ossClient.asyncPutObject(uploadRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult >() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The popup stays up while the upload runs; the SDK answers off the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> toastPopup.dismiss());
                    AppLogger.error("PutObject-UploadSuccess-"  + result.toString());
                    AppLogger.error("PutObject-UploadSuccessobject-"  + request.getObjectKey());
                    AppLogger.error("PutObject-callback-"  + result.getServerCallbackReturnBody());
                    if (callback!=null){
                        UpLoadFileOKModel fileOKModel= JsonUtils.fromJson(result.getServerCallbackReturnBody(),UpLoadFileOKModel.class);
                        // A completed OSS upload is still reported as a failure unless the
                        // callback body's status is 200. In that case the server's message is
                        // passed on; an empty body is a failure too.
                        if (fileOKModel != null && fileOKModel.getStatus()==200){
                            // The listener gets the oss_item_id from the reply's result as its
                            // originID.
                            callback.onUploadSuccess(fileOKModel.getResult().getOss_item_id());
                        }else {
                            callback.onUploadFailure(fileOKModel != null ? fileOKModel.getMessage() : "上传失败");
                        }

                    }

                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> toastPopup.dismiss());
                    // Object upload failed.
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                        if (callback!=null){
                            callback.onUploadFailure(clientExcepion.getMessage());
                        }

                    }
                    if (serviceException != null) {
                        AppLogger.error("ErrorCode" + serviceException.getErrorCode());
                        AppLogger.error("RequestId"+ serviceException.getRequestId());
                        AppLogger.error("HostId"+  serviceException.getHostId());
                        AppLogger.error("RawMessage"+  serviceException.getRawMessage());
                        if (callback!=null){
                            callback.onUploadFailure(serviceException.getMessage());
                        }
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            // This catch handles errors thrown before the request is queued, such as a token that
            // is not JSON, and runs on the caller's thread, so the popup is dismissed directly.
            toastPopup.dismiss();
            if (callback!=null){
                callback.onUploadFailure(e.getMessage());
            }
        }

    }


    /**
     * 上传成功，和失败的监听
     */
    public interface DriverOssUploadListener {
        /**
         * Receives the item id from the callback server's reply, not the OSS object key.
         */
        void onUploadSuccess(String originID);
        /**
         * msg may be a server message, an exception message or a fixed fallback text.
         */
        void onUploadFailure(String msg);
    }
}

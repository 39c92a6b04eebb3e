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
import com.obvelix.driver.bean.remote.OssBaseInfoModel;
import com.obvelix.driver.bean.remote.UpLoadFileOKModel;
import com.obvelix.driver.popup.ToastPopup;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

/**
 * Uploads a local file to OSS as a public-read object. The object key comes from the server token,
 * and the server callback returns the stored item id.
 */
public class OssUploader2 {

    public OSS ossClient;
    public Context context;
    public static OssUploader2 instance;
    public OssUploadListener callback;
    public OssBaseInfoModel ossInfo;
    public String extension="";
    public ToastPopup toastPopup;

    public OssUploader2(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept for the life of the instance. Contexts passed in
     * later calls are ignored.
     */
    public static OssUploader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (OssUploader2.class) {
                if (instance == null) {
                    instance = new OssUploader2(context);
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

    /**
     * Must run before uploadFile, which reads both ossClient and ossInfo. If building the client
     * throws, ossInfo is already replaced but ossClient keeps its previous value.
     */
    public void initClient(OssBaseInfoModel ossInfo) {
        try {
            this.ossInfo = ossInfo;
            String endpoint = ossInfo.getEndpoint() ;
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            // The STS credentials are fixed here, so new credentials need another initClient call.
            OSSStsTokenCredentialProvider credentialProvider =
                    new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
            this.ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
        } catch (Exception ex) {
            AppLogger.error("---" + ex.getMessage());
        }

    }


    public void setCallback(OssUploadListener listener) {
        this.callback = listener;

    }


    /**
     * Starts an asynchronous upload and returns at once; the result comes only through the
     * listener. tokenAfterBase64 must be Base64 of a JSON object whose "object" field is the
     * object key.
     */
    public void uploadFile(String tokenAfterBase64, String filePath,boolean show) {
        // This upload reports to the listener set for it, even if a later upload sets another.
        final OssUploadListener callback = this.callback;
        try {
            if (show){
                if (toastPopup==null){
                    toastPopup = new ToastPopup(context);
                }
                toastPopup.showLoading("上传中");

            }

            // optString returns "" when "object" is absent, so the key is then only the extension.
            JSONObject token =new JSONObject( decodeBase64(tokenAfterBase64));
            String fileName = token.optString("object");
            // The extension is taken from the last dot and includes it, e.g. "/sdcard/photo.jpg"
            // gives ".jpg" and the key "<object>.jpg"; a path without a dot sends an empty x:ext.
            extension = "";
            if (filePath.contains(".")){
                extension = filePath.substring(filePath.lastIndexOf("."));
                fileName += extension;
            }
            // Create a PutObjectRequest instance. The first parameter is Bucket, and the second parameter is the name of the uploaded file. The third parameter is the local path of the uploaded file.
            PutObjectRequest put = new PutObjectRequest(ossInfo.getBucket(), fileName, filePath);

            ObjectMetadata  metadata = new ObjectMetadata ();
            // This class always uploads public-read. The x:acl value "1" below is sent with it.
            metadata.setHeader("x-oss-object-acl", "public-read");
            put.setMetadata(metadata);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });

            // After storing the object, OSS posts callbackBody to callbackUrl. The body that URL
            // returns comes back as getServerCallbackReturnBody().
            put.setCallbackParam(new HashMap<String ,String>() {{
                put("callbackUrl", ossInfo.getCallbackUrl());
                put("callbackBodyType", ossInfo.getCallbackBodyType());
                put("callbackBody", ossInfo.getCallbackBody());
            }});
            // OSS only passes custom callback variables whose names start with "x:". The callback
            // body can then reference them as ${x:token} and so on.
            put.setCallbackVars(new HashMap<String ,String>() {{
                put("x:token", tokenAfterBase64);
                put("x:acl", "1");
                put("x:ext",  extension);
            }});

            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult >() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The popup stays up while the upload runs; the SDK answers off the main thread.
                    if (show) AndroidSchedulers.mainThread().scheduleDirect(() -> toastPopup.dismiss());
                    // Object upload successful
                    AppLogger.error("PutObject-UploadSuccess"  + result.toString());
                    AppLogger.error("PutObject-UploadSuccessobject"  + request.getObjectKey());
                    AppLogger.error("PutObject-callback"  + result.getServerCallbackReturnBody());
                    // The callback body is parsed only when a listener is set. oss_item_id from
                    // its result is what the listener receives when its status is 200; another
                    // status or an empty body is a failure.
                    if (callback!=null){
                        UpLoadFileOKModel fileOKModel= JsonUtils.fromJson(result.getServerCallbackReturnBody(),UpLoadFileOKModel.class);
                        if (fileOKModel != null && fileOKModel.getStatus() == 200) {
                            callback.onUploadSuccess(fileOKModel.getResult().getOss_item_id());
                        } else {
                            callback.onUploadFailure(fileOKModel != null ? fileOKModel.getMessage() : "上传失败");
                        }
                    }

                }
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (show) AndroidSchedulers.mainThread().scheduleDirect(() -> toastPopup.dismiss());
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
            if (show){
                toastPopup.dismiss();

            }
            if (callback!=null){
                callback.onUploadFailure(e.getMessage());
            }
        }

    }

    /**
     * 上传成功，和失败的监听
     */
    public interface OssUploadListener {
        void onUploadSuccess(String originID);
        void onUploadFailure(String msg);
    }
}

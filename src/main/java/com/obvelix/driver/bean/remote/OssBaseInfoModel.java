/*
 * Read-only set of eight strings: endpoint, key pair, security token, bucket, and callback URL,
 * body type and body. OssInfoModel, SuggestInitModel and LoadUnloadOrderInitModel reuse it.
 */
package com.obvelix.driver.bean.remote;

/**
 * Temporary OSS credentials and the upload callback settings.
 */
public class OssBaseInfoModel {
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String callbackUrl;
    private String callbackBodyType;
    /**
     * Kept as the reply's raw text; nothing here fills in or changes it.
     */
    private String callbackBody;

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCallbackBodyType() {
        return callbackBodyType;
    }

    public String getCallbackBody() {
        return callbackBody;
    }
}

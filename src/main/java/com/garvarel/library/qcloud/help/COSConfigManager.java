package com.garvarel.library.qcloud.help;

/**
 * The cloud storage account that QServiceCfg sets at start and CosServiceFactory reads.
 */
public class COSConfigManager {

    private static COSConfigManager mInstance;

    private String appid;
    private String secretId;
    private String secretKey;

    public synchronized static COSConfigManager getInstance() {
        if (mInstance == null)
            mInstance = new COSConfigManager();
        return mInstance;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}

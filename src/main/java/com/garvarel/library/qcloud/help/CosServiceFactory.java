package com.garvarel.library.qcloud.help;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CosServiceFactory {

    /**
     * A CosXmlService for the region, signing with the account in COSConfigManager; keys last 600 s.
     */
    public static CosXmlService getCosXmlServiceWithProperWay(Context context, String region) {
        COSConfigManager cosConfigManager = COSConfigManager.getInstance();
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(cosConfigManager.getAppid(), region)
                .builder();
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(
                cosConfigManager.getSecretId(), cosConfigManager.getSecretKey(), 600);
        return new CosXmlService(context, cosXmlServiceConfig, credentialProvider);
    }
}

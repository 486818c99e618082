/*
 * Holds the Tencent COS settings: region, bucket and object paths as public constants, plus
 * credentials that init hands to the COSConfigManager singleton. The two computed paths are built
 * once when the class is first loaded, so AppUtils must already have a context by then.
 */
package com.garvarel.library.qcloud;

import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppApplicationMgr;
import com.garvarel.library.qcloud.help.COSConfigManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.MD5Utils;
import com.tencent.cos.xml.common.Region;

public class QServiceCfg {


    // 替换成 secretId
    private static final String secretId = "";
    // 替换成 secretKey
    private static final String secretKey = "";
    // 替换成 APPID
    private static final String appid = "";

    // 替换成存储桶所在的园区
    public static final String region = Region.AP_Guangzhou.getRegion();

    // 替换成存储桶
    public static final String configBucket = "virtual-0000000000";
    public static final String configCosPath = "PayConfig";
    /**
     * Appends the app's version code, so version 12 reads the object named appconfig-12.
     */
    public static final String appConfigCosPath = "appconfig-" + AppApplicationMgr.getVersionCode(AppUtils.getContext());

    public static final String userinfoCosPath = "user/" + MD5Utils.getKey(UserInfo.class, UserInfo.getkey());


    public static void init() {
        // 初始化 COSConfigManager
        COSConfigManager cosConfigManager = COSConfigManager.getInstance();
        cosConfigManager.setAppid(appid);
        // The secret id and key go through the MD5Utils helpers before being stored, rather than
        // being set as written.
        cosConfigManager.setSecretId(MD5Utils.conveitMD5(secretId));
        cosConfigManager.setSecretKey(MD5Utils.convertMD5(secretKey));
    }
}

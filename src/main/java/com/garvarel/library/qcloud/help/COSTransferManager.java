/*
 * Lazily creates one shared TransferManager for COS uploads and downloads, built on a
 * CosXmlService for the configured region.
 */
package com.garvarel.library.qcloud.help;

import com.garvarel.library.AppUtils;
import com.garvarel.library.qcloud.QServiceCfg;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

public class COSTransferManager {

    private static COSTransferManager mInstance;
    private CosXmlService cosXmlService;
    private TransferManager transferManager;

    public synchronized static COSTransferManager getInstance() {
        if (mInstance == null)
            mInstance = new COSTransferManager();
        return mInstance;
    }

    /**
     * Reading QServiceCfg.region initialises QServiceCfg and runs its static path computations
     * before the service is created; the transfer manager must be built after the service it
     * wraps.
     */
    public COSTransferManager() {
        cosXmlService = CosServiceFactory.getCosXmlServiceWithProperWay(AppUtils.getContext(), QServiceCfg.region);

        //初始化 TransferConfig，这里使用默认配置，详细配置请参见 TransferConfig。
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        //初始化 TransferManager
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    public TransferManager getTransferManager() {
        return transferManager;
    }
}

// Stand-in for Tencent COS SDK's TransferManager: downloads an object to a local file and uploads
// a local file as an object, each in the background.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;

public class TransferManager {
    private final CosXmlService cosXmlService;

    /**
     * Ignores transferConfig.
     */
    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String saveDir, String saveName) {
        return new COSXMLDownloadTask(cosXmlService.getObjectFile(bucket, cosPath), new File(saveDir, saveName));
    }

    /**
     * Ignores uploadId, unlike the SDK.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(new File(srcPath), cosXmlService.getObjectFile(bucket, cosPath));
    }
}

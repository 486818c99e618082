// Stand-in for Tencent COS SDK's COSXMLDownloadTask: copies an object to a local file; a missing
// object fails with status 404.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlServiceException;

import java.io.File;

public class COSXMLDownloadTask extends COSXMLTask {

    COSXMLDownloadTask(File object, File saveFile) {
        super(object, saveFile);
    }

    @Override
    protected void checkSource(File object) throws CosXmlServiceException {
        if (!object.isFile()) {
            throw new CosXmlServiceException(404, "NoSuchKey: " + object.getName());
        }
    }
}

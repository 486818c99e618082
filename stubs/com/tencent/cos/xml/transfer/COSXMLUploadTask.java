// Stand-in for Tencent COS SDK's COSXMLUploadTask: copies a local file in as an object.
package com.tencent.cos.xml.transfer;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {

    COSXMLUploadTask(File srcFile, File object) {
        super(srcFile, object);
    }
}

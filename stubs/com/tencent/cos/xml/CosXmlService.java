// Stand-in for Tencent COS SDK's CosXmlService: the storage itself. Objects are files under the
// folder in system property cos.root (default: "cos" under java.io.tmpdir), one folder per bucket.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;

public class CosXmlService {

    /**
     * All three arguments are ignored, unlike in the COS SDK.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
    }

    /** The file holding object cosPath of the bucket. */
    public File getObjectFile(String bucket, String cosPath) {
        String root = System.getProperty("cos.root", new File(System.getProperty("java.io.tmpdir"), "cos").getPath());
        return new File(new File(root, bucket), cosPath);
    }
}

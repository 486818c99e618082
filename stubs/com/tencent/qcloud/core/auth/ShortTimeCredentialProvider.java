// Stand-in for Tencent Cloud SDK's ShortTimeCredentialProvider: the secret pair that signs storage
// requests; the local storage of the CosXmlService stand-in takes requests unsigned.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {

    /**
     * Arguments are all ignored.
     */
    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
    }
}

// Stand-in for Tencent COS SDK's CosXmlClientException: a transfer that failed on this side.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

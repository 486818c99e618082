// Stand-in for Tencent COS SDK's CosXmlResult: the answer to a transfer that succeeded.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}

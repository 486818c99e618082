// Stand-in for Tencent COS SDK's CosXmlRequest: the request a transfer made, handed to its listener.
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}

// Stand-in for Tencent COS SDK's CosXmlServiceConfig: the account and region a CosXmlService talks to.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    public static class Builder {

        public Builder setAppidAndRegion(String appid, String region) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}

// Stand-in for Tencent COS SDK's TransferConfig: how TransferManager splits transfers (whole files here).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

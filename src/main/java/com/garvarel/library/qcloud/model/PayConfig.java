package com.garvarel.library.qcloud.model;

import com.garvarel.library.model.Entry;

/**
 * The Alipay account kept in cloud storage: the app id and the RSA private key (PKCS8, Base64)
 * that signs orders.
 */
public class PayConfig extends Entry {

    /**
     * Both start empty rather than null.
     */
    private String APPID = "";
    private String RSA_PRIVATE = "";

    public String getAPPID() {
        return APPID;
    }

    public String getRSA_PRIVATE() {
        return RSA_PRIVATE;
    }
}

package com.brivono.pay.alipay;

/**
 * One Alipay order: what is bought, its price in yuan, and the merchant app that sells it.
 */
public class PayInfo {

    private String subject;
    private float amount;
    private String body;
    private String appId;
    private String rsaPrivate;

    public PayInfo(String subject, float amount, String body, String appId, String rsaPrivate) {
        this.subject = subject;
        this.amount = amount;
        this.body = body;
        this.appId = appId;
        this.rsaPrivate = rsaPrivate;
    }

    public String getSubject() {
        return subject;
    }

    public float getAmount() {
        return amount;
    }

    public String getBody() {
        return body;
    }

    public String getAppId() {
        return appId;
    }

    public String getRsaPrivate() {
        return rsaPrivate;
    }
}

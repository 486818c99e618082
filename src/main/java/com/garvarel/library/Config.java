package com.garvarel.library;

/**
 * Callers depend on these exact string values, not on the constant names.
 */
public interface Config {
    String SHARE_USER_INFO = "userinfo";
    String SHARE_APP_CONFIG = "config";
    String SHARE_CITY_INFO = "cityInfo";
    String SHARE_PREF_NAME = "app.config";
    String SHARE_CONFIG = "vip_config";
    String SHARE_PAY_CONFIG = "PayConfig";
}

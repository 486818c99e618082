package com.garvarel.library.qcloud.model;

import com.garvarel.library.model.Entry;

/**
 * The app config kept in cloud storage. VIP is shown unless the config turns it off.
 */
public class AppConfig extends Entry {

    private boolean isShowVip = true;

    public boolean IsShowVip() {
        return isShowVip;
    }
}

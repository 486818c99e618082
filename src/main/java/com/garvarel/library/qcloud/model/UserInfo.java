package com.garvarel.library.qcloud.model;

import android.provider.Settings;

import com.garvarel.library.AppUtils;
import com.garvarel.library.model.Entry;
import com.garvarel.library.utils.MD5Utils;

/**
 * The user record kept in cloud storage: the user id, when the user started and until when VIP
 * runs (0: no VIP time).
 */
public class UserInfo extends Entry {

    private String id;
    private long startTime;
    private long vipTime;

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * A new record for this device, starting now, without VIP time.
     */
    public static UserInfo getDefaultUserInfo() {
        UserInfo userInfo = new UserInfo();
        // The id is the raw ANDROID_ID, not the hashed name that getUserID returns.
        userInfo.id = getkey();
        userInfo.startTime = System.currentTimeMillis();
        userInfo.vipTime = 0;
        return userInfo;
    }

    /**
     * This device's stable key: its ANDROID_ID, which stays the same when the app is reinstalled.
     */
    public static String getkey() {
        return Settings.Secure.getString(AppUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The name of this user's record in storage, so a payment can be matched to its record.
     */
    public static String getUserID() {
        // The class name and ANDROID_ID stay fixed, so one device always gets the same name. A
        // null ANDROID_ID becomes the text "null" in the hashed input.
        return MD5Utils.getKey(UserInfo.class, getkey());
    }
}

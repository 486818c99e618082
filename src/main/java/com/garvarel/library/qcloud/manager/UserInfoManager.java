/*
 * Reads and writes the stored UserInfo, and derives VIP and city checks from it together with the
 * app configuration and the stored City. Both VIP checks return false whenever the app
 * configuration turns off VIP display, before looking at the user.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.helper.manager.CityManager;
import com.garvarel.library.model.City;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserInfoManager {

    public static long DAY = 24 * 60 * 60 * 1000;
    public static final String[] cityList = new String[]{"", ""};

    private static UserInfoManager mInstance = null;

    public static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists yet.
     */
    public static UserInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (UserInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new UserInfoManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Unlike the other stores, a missing or unparsable value gives null, so callers must check for
     * it.
     */
    public UserInfo getUserInfo() {
        UserInfo userinfo = null;
        try {
            String UserInfoStr = AppSharePreferenceMgr.get(AppUtils.getContext(), "userinfo", "").toString();
            if (TextUtils.isEmpty(UserInfoStr)) {
                userinfo = null;
            } else {
                userinfo = JsonUtils.getEntity(UserInfoStr, UserInfo.class);
            }
        } catch (Exception e) {

        }

        return userinfo;
    }

    public void putUserInfo(UserInfo userinfo) {
        if (userinfo == null)
            return;
        AppSharePreferenceMgr.put(AppUtils.getContext(), "userinfo", userinfo.toString());
    }


    /**
     * True only when a user is stored and its VIP time is 0; the isNetwork argument does not
     * affect the result.
     */
    public boolean isOverdue(boolean isNetwork) {
        if (!AppConfigManager.getInstance().getAppConfig().IsShowVip()) {
            return false;
        }
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getVipTime() == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isOverdueTime() {
        if (!AppConfigManager.getInstance().getAppConfig().IsShowVip()) {
            return false;
        }
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getVipTime() == 0) {
                long startTime = userInfo.getStartTime();
                long nowTime = System.currentTimeMillis();
                // DAY is 86,400,000 ms; with startTime 1,000,000 the result turns true once the
                // clock passes 87,400,000.
                return startTime + DAY < nowTime;
            }
        }
        return false;
    }

    /**
     * Returns false when the stored city name contains any non-empty entry of cityList, otherwise
     * true.
     */
    public boolean isShowCity() {
        City city = CityManager.getInstance().getCity();
        for (int i = 0; i < cityList.length; i++) {
            String city1 = cityList[i];
            // Empty entries are skipped because indexOf of an empty string is 0 for every name,
            // which would match every city.
            if (!TextUtils.isEmpty(city1) && city.getCity().indexOf(city1) != -1) {
                return false;
            }
        }
        return true;
    }
}

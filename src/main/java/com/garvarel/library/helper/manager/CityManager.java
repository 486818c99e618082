/*
 * Stores the current City as JSON in shared preferences under Config.SHARE_CITY_INFO and reads it
 * back, through a lazily created singleton whose getInstance is synchronized.
 */
package com.garvarel.library.helper.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.Config;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.model.City;
import com.garvarel.library.utils.JsonUtils;

public class CityManager {

    private static CityManager mInstance;

    public synchronized static CityManager getInstance() {
        if (mInstance == null)
            mInstance = new CityManager();
        return mInstance;
    }

    /**
     * An empty stored string, or an exception while parsing it, yields a new City with an empty
     * name instead of propagating the error.
     */
    public City getCity() {
        City city;
        String cityStr = AppSharePreferenceMgr.get(AppUtils.getContext(), Config.SHARE_CITY_INFO, "").toString();

        try {
            if (TextUtils.isEmpty(cityStr)) {
                city = new City();
            } else {
                city = JsonUtils.getEntity(cityStr, City.class);
            }
        } catch (Exception e) {
            city = new City();
        }

        return city;
    }

    /**
     * Null is ignored; if writing throws, the JSON of a fresh empty City is written instead.
     */
    public void putCity(City city) {
        if (city == null)
            return;
        try {
            AppSharePreferenceMgr.put(AppUtils.getContext(), Config.SHARE_CITY_INFO, city.toString());

        } catch (Exception e) {
            AppSharePreferenceMgr.put(AppUtils.getContext(), Config.SHARE_CITY_INFO, new City().toString());
        }
    }
}

/*
 * Starts a Baidu reverse-geocoding request for a point and hands the answer to the caller's
 * listener. The method returns at once, and the address arrives later through
 * onGetReverseGeoCodeResult.
 */
package com.brivono.map.fragment.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 描述：地图相关工具类
 *
 */
public class MapUtils {

    /**经纬度转换为地址
     * @param latLng
     * @param listener
     */
    public static void LatlngToAddress(LatLng latLng, OnGetGeoCoderResultListener listener) {

        // A null point starts no request, so the listener is never called.
        if (latLng == null) return;

        // A new GeoCoder is created for each call, and the listener is attached before the request
        // starts.
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));//经纬度编码
    }
}

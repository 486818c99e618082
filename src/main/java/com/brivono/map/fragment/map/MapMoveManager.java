/*
 * Centers a Baidu map on a Location. loadMyLocation turns on the my-location layer, gives it the
 * location's coordinates and radius, then calls startMoveLocation. That method animates the camera
 * to the same point at the fixed ZOOM. The singleton holds no state of its own.
 */
package com.brivono.map.fragment.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapMoveManager {

    /**
     * Zoom level passed with the center in every startMoveLocation call, so each move also resets
     * the zoom.
     */
    public static final float ZOOM = 18;//地图显示比例

    private static MapMoveManager mMapMoveManager;

    public static MapMoveManager getInstance() {
        if (mMapMoveManager == null)
            mMapMoveManager = new MapMoveManager();
        return mMapMoveManager;
    }

    /**
     * 地图移动
     *
     * @param mBaiduMap
     * @param location
     */
    public void startMoveLocation(BaiduMap mBaiduMap,Location location) {
        // A single status update sets center and zoom together, so the animation pans and zooms in
        // one motion.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), ZOOM));
    }

    /**
     * 定位当前位置
     */
    public void loadMyLocation(BaiduMap mBaiduMap, Location location) {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // The camera moves after the location data is set, so the view ends centered on the dot it
        // has just drawn.
        startMoveLocation(mBaiduMap,location);
    }
}

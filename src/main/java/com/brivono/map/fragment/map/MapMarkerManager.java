/*
 * Keeps one location marker on a Baidu map. The first addMarker call creates it from the location
 * icon, and later calls only move it. clean clears every overlay and drops the reference, so the
 * next addMarker builds a new marker. The instance is a lazily created singleton, so all callers
 * share the same marker state.
 */
package com.brivono.map.fragment.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import io.virtualapp.R;

public class MapMarkerManager {

    private Marker mMarker;

    private static MapMarkerManager mMarkerManager;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static MapMarkerManager getInstance() {
        if (mMarkerManager == null)
            mMarkerManager = new MapMarkerManager();
        return mMarkerManager;
    }


    /**
     * 显示一个标记图标
     *
     * @param latLng
     */
    public void addMarker(BaiduMap mBaiduMap, LatLng latLng) {

        // The marker is built only once. On later calls the map argument is not used, so the
        // marker stays on the map it was first added to until clean runs.
        if (mMarker == null) {
            //定义显示图标
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location);

            //定义启动图标的属性
            MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                    .icon(mCurrentMarker)
                    .anchor(0.45f, 0.79f)
                    .perspective(true)
                    .animateType(MarkerOptions.MarkerAnimateType.none);
            // The anchor point 0.45, 0.79 places the icon so that this spot of the image sits on
            // latLng, not the image's center.
            mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        } else {
            mMarker.setPosition(latLng);
        }

    }

    /**
     * 清除地图覆盖物
     *
     * @param mBaiduMap
     */
    public void clean(BaiduMap mBaiduMap) {
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (mMarker != null) {
            // The reference must be dropped because clear() has already removed the marker from
            // the map. Without this, addMarker would keep moving a marker that is no longer drawn.
            mMarker = null;
        }
    }
}

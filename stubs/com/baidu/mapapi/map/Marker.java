// Stand-in for Baidu map SDK's Marker: an icon on the map at a point; moving it redraws the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final BaiduMap map;
    private LatLng position;
    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        anchorX = options.anchorX;
        anchorY = options.anchorY;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.changed();
    }

    public LatLng getPosition() {
        return position;
    }
}

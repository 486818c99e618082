// Stand-in for Baidu map SDK's BitmapDescriptor: the image resource a marker is drawn with.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}

package com.brivono.map.fragment.map;

import com.baidu.mapapi.model.LatLng;
import com.garvarel.library.model.Entry;

/**
 * 位置记录：toString 为 JSON，由 JsonUtils.getEntity 读回
 */
public class Location extends Entry {

    private double latitude;
    private double longitude;
    private float radius;
    private String addr;
    private String city;
    /**
     * 地图生成的 POI id
     */
    private String id;

    public static Location createForLatLng(LatLng latLng) {
        Location location = new Location();
        location.setLatLng(latLng);
        return location;
    }

    public void setLatLng(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }
}

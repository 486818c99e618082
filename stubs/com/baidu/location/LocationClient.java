// Stand-in for Baidu location SDK's LocationClient: the device position comes from system property
// location.latlng ("lat,lng", default "22.5431,114.0579"); an unreadable value means the device has no
// fix (type 62). Each start() delivers a network fix (type 161) later on the main looper, then again
// every scan span while started; the address is filled when the option asks for it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final int TYPE_NETWORK = 161;
    private static final int TYPE_NO_FIX = 62;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable deliver = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void disableLocInForeground(boolean removeNotification) {
        // No foreground notification is shown here, so there is none to remove.
    }

    private void deliver() {
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(deliver, option.scanSpan);
        }
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.coorType = option.coorType;
        String[] latLng = System.getProperty("location.latlng", "22.5431,114.0579").split(",");
        try {
            location.latitude = Double.parseDouble(latLng[0].trim());
            location.longitude = Double.parseDouble(latLng[1].trim());
        } catch (RuntimeException e) {
            location.locType = TYPE_NO_FIX;
            return location;
        }
        location.locType = TYPE_NETWORK;
        location.radius = 40;
        if (option.isNeedAddress) {
            int city = Places.cityAt(location.latitude, location.longitude);
            location.country = "中国";
            location.province = Places.province(city);
            location.city = Places.city(city);
            location.district = Places.district(location.latitude, location.longitude);
            location.street = Places.street(location.latitude, location.longitude);
            location.addrStr = location.country + Places.address(location.latitude, location.longitude);
        }
        return location;
    }
}

package com.telberix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brivono.map.fragment.map.Location;
import com.brivono.map.fragment.map.MapFragment;
import com.brivono.map.fragment.map.MapMarkerManager;
import com.brivono.map.fragment.map.MapMoveManager;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.utils.JsonUtils;
import com.umy.uils.AddressListUtils;

import io.virtualapp.R;

/**
 * 地图选点：launchMap 选择虚拟位置（同 MapFragment）；launchAdd 选点加入地址簿；
 * launchLocation 打开已保存的地址，确认后用作虚拟位置
 */
public class MapFragment3 extends MapFragment {

    private static final String ADD = "add";
    private static final String LOCATION = "location";

    private boolean add;
    /**
     * launchLocation 的地址，打开时代替定位显示
     */
    private Location saved;

    public static void launchMap(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(MapFragment3.class, new Bundle()));
    }

    public static void launchAdd(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ADD, true);
        CommonUtils.jumpFragment(context, new FragmentParameter(MapFragment3.class, bundle));
    }

    public static void launchLocation(Context context, Location location) {
        Bundle bundle = new Bundle();
        // The location travels as its toString() text. parserParams reads it back with
        // JsonUtils.getEntity, so that text must parse as a Location.
        bundle.putString(LOCATION, location.toString());
        CommonUtils.jumpFragment(context, new FragmentParameter(MapFragment3.class, bundle));
    }

    @Override
    protected void parserParams(Bundle bundle) {
        add = bundle.getBoolean(ADD);
        // Without a LOCATION argument, saved stays null and the map locates as usual.
        saved = JsonUtils.getEntity(bundle.getString(LOCATION, ""), Location.class);
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        // The title changes only in add mode. launchLocation keeps the default title.
        if (add) {
            setTitle("添加地址");
        }
    }

    @Override
    protected void startLocation() {
        if (saved == null) {
            super.startLocation();
            return;
        }
        location = saved;
        // Cleared so that a later startLocation call uses real positioning again.
        saved = null;
        BaiduMap map = ((MapView) mViewFinder.getView(R.id.xi_map)).getMap();
        MapMarkerManager.getInstance().addMarker(map, new LatLng(location.getLatitude(), location.getLongitude()));
        MapMoveManager.getInstance().startMoveLocation(map, location);
        mViewFinder.setText(R.id.xi_map_adress_text, location.getAddr());
    }

    @Override
    public void start() {
        if (!add) {
            super.start();
            return;
        }
        // In add mode the current location is saved to the address book instead of being used, and
        // the screen closes.
        AddressListUtils.addAddress(location);
        Toast.makeText(getContext(), "添加地址成功", Toast.LENGTH_LONG).show();
        finish();
    }
}

package com.brivono.map.fragment.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.utils.XLog;
import com.brivono.map.pay.PayDialogManager;
import com.brivono.map.widget.dialog.TextDialog;

import io.virtualapp.R;

/**
 * Map screen for picking the virtual location. Taps, POIs and search results move the marker and
 * update location, and confirming saves it.
 */
public class MapFragment extends BaseFragment {

    @BindView(R.id.xi_map)
    MapView mMapView;
    private BaiduMap mBaiduMap;

    @BindView(R.id.xi_map_adress_text)
    TextView mMapAdress;

    @BindView(R.id.xi_map_location_btn)
    ImageButton mLocationBtn;

    /**
     * Null until the saved history or a live fix supplies a value. The marker handlers ignore taps
     * until then.
     */
    public Location location;

    BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng latLng) {
            addMarker(latLng);
        }

        @Override
        public boolean onMapPoiClick(MapPoi poi) {
            addMarker(poi);
            // Returning true marks the POI tap as handled here.
            return true;
        }
    };

    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            XLog.e(marker.toString());
            // Consumes the tap so the SDK does nothing further with the marker.
            return true;
        }
    };


    /**
     * 启动
     *
     * @param context
     */
    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(MapFragment.class, new Bundle()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    /**
     * 确认定位dialog
     */
    private TextDialog locationDialog;

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setOkVisibility(View.VISIBLE);
        setTitle("选择虚拟位置");

        locationDialog = new TextDialog(getContext());

        locationDialog.setDialogPrompt("确认定位", "重新定位");
        locationDialog.setOnPromptClickListener(openListener);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        mMapView.setLogoPosition(LogoPosition.logoPostionleftTop);

        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 重新设置ZOOM
        View child = mMapView.getChildAt(2);
        // Raw pixels, not dp.
        child.setPadding(0, 0, 0, 110);//zoom按钮以下的纵坐标宽度

        location = MapLocationManager.getInstance().getHistoryLocation();
        if (location != null) {
            MapMoveManager.getInstance().startMoveLocation(mBaiduMap, location);
        }

        mBaiduMap.setOnMapClickListener(mapClickListener);
        mBaiduMap.setOnMarkerClickListener(markerClickListener);

        mLocationBtn.setOnClickListener(clickListener);

        // A fresh fix is requested on every opening, even when history was shown first.
        startLocation();
    }

    View.OnClickListener clickListener = (v) -> {
        startLocation();
    };

    /**
     * 修改定位
     */
    protected void startLocation() {

        Toast.makeText(getContext(), "开始定位", Toast.LENGTH_LONG).show();
        MapLocationManager.getInstance().startLocation((location) -> {
            // The fix can arrive after the screen has closed, when its views must not be touched.
            if (isFragmentFinished()) {
                return;
            }

            // This is the manager's own locationModel object, so later edits here also change what
            // the manager holds.
            this.location = location;

            mMapAdress.setText(location.getAddr());
            MapMoveManager.getInstance().loadMyLocation(mBaiduMap, location);
        });
    }

    /**
     * 添加标签
     *
     * @param poi 地图标签返回
     */
    void addMarker(MapPoi poi) {

        if (poi == null || location == null) {
            return;
        }

        // The POI name is shown as the address right away; the reverse lookup below only fills the
        // city.
        LatLng latLng = poi.getPosition();

        MapMarkerManager.getInstance().addMarker(mBaiduMap, poi.getPosition());
        MapMoveManager.getInstance().startMoveLocation(mBaiduMap, Location.createForLatLng(latLng));

        location.setLatLng(latLng);
        // A picked point no longer matches any earlier POI id, so it is cleared.
        location.setId(null);//置空虚拟生成的POIID

        mMapAdress.setText(poi.getName());
        location.setAddr(poi.getName());

        // The reply is asynchronous and can arrive after another tap or after the screen closes.
        MapUtils.LatlngToAddress(latLng, new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A late reply for a point chosen before the current one is dropped.
                if (isFragmentFinished() || location.getLatitude() != latLng.latitude || location.getLongitude() != latLng.longitude) {
                    return;
                }


                // 获取反向地理编码结果
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    XLog.e(result.getAddress());

                    location.setCity(result.getAddressDetail().city);
                }
            }
        });
    }


    /**
     * 添加标签
     *
     * @param latLng 地图标签返回
     */
    void addMarker(LatLng latLng) {

        if (latLng == null || location == null) {
            return;
        }
        MapMarkerManager.getInstance().addMarker(mBaiduMap, latLng);
        MapMoveManager.getInstance().startMoveLocation(mBaiduMap, Location.createForLatLng(latLng));


        location.setLatLng(latLng);
        // Cleared for the same reason as in the POI version.
        location.setId(null);

        //根据讲纬度 转地址
        MapUtils.LatlngToAddress(latLng, new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A late reply for a point chosen before the current one is dropped.
                if (isFragmentFinished() || location.getLatitude() != latLng.latitude || location.getLongitude() != latLng.longitude) {
                    return;
                }

                // 获取反向地理编码结果
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    XLog.e(result.getAddress());

                    mMapAdress.setText(result.getAddress());
                    location.setAddr(result.getAddress());
                    location.setCity(result.getAddressDetail().city);
                }
            }
        });
    }

    @OnClick(R.id.xi_map_ok)
    void onClickLocation() {
        if (location != null) {
            locationDialog.setTitle("提示");
            locationDialog.setText(Html.fromHtml("虚拟定位地址：<font color='-23777'>" + location.getAddr() + "</font>"));
            locationDialog.show();
        } else {
            Toast.makeText(getContext(), "没有位置信息", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.xi_map_delete)
    void onClickLocationClean() {
        // Clearing stores an empty string, and getVirtualLocation() then yields whatever JsonUtils
        // makes of it.
        MapLocationManager.getInstance().saveVirtualLocation(null);
        Toast.makeText(getContext(), "清除虚拟位置成功", Toast.LENGTH_LONG).show();
    }

    /**
     * 保存虚拟位置并返回
     */
    public void start() {

        // An expired account gets the pay dialog instead, and nothing is saved.
        if (UserInfoManager.getInstance().isOverdue(true)) {
            PayDialogManager.getInstance().show(getActivity());
        } else {

            Toast.makeText(getContext(), "设置虚拟位置成功", Toast.LENGTH_LONG).show();
            MapLocationManager.getInstance().saveVirtualLocation(location);

            // The screen closes only after a successful save.
            finish();
        }
    }

    public TextDialog.OnPromptClickListener openListener = (dialog, which) -> {

        dialog.dismiss();
        // Button 0 just closes the dialog; any other button saves and exits through start().
        if (which == 0) {
            return;
        }
        start();

    };

    @Override
    public void onPromptConfirmOk() {
        // Passing this fragment lets the search result come back through onActivityResult with
        // REQUEST_CODE.
        SearchFragment.launch(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == SearchFragment.REQUEST_CODE) {
            SuggestionResult.SuggestionInfo info = data.getParcelableExtra(SearchFragment.SEARCH_INFO);
            // A null pt is ignored by addMarker.
            addMarker(info.pt);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaiduMap != null) {
            // Markers are cleared while mBaiduMap is still usable; it is set to null afterwards.
            MapMarkerManager.getInstance().clean(mBaiduMap);
            mBaiduMap = null;
        }
        if (mMapView != null) {

            // The Baidu MapView must be destroyed with its host to free the map's native
            // resources.
            mMapView.onDestroy();
        }
    }
}

package com.brivono.map.fragment.map;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;
import com.garvarel.library.utils.StringUtils;
import com.garvarel.library.utils.XLog;

/**
 * 百度定位管理
 */
public class MapLocationManager extends BDAbstractLocationListener {

    /**
     * Result code for a network-based fix.
     */
    public static final int LOCATION_OK = 161;

    /**
     * 虚拟位置
     */
    private static final String VIRTUAL_LOCATION = "virtual_location";

    private static final String HISTORY_LOCATION = "history_location";

    /**
     * Created on first getInstance() call and kept for the life of the process. The check has no
     * locking.
     */
    private static MapLocationManager mLocationManager;

    public static MapLocationManager getInstance(){
        if(mLocationManager == null){
            mLocationManager = new MapLocationManager();
        }
        return mLocationManager;
    }

    private LocationClient client;
    private LocationCallback locationCallback;
    /**
     * A single object reused for every fix and handed to callers, so callers share and mutate the
     * same instance.
     */
    private Location locationModel = new Location();

    /**
     * One LocationClient per manager, with this object registered as its only listener.
     */
    public MapLocationManager(){
        client = new LocationClient(AppUtils.getContext());
        client.registerLocationListener(this); //注册监听


       LocationClientOption option = new LocationClientOption();
       option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
       // LocationMode.Hight_Accuracy：高精度；
       // LocationMode. Battery_Saving：低功耗；
       // LocationMode. Device_Sensors：仅使用设备；

       option.setCoorType("bd09ll"); //可选，设置返回经纬度坐标类型，默认gcj02
       // gcj02：国测局坐标；
       // bd09ll：百度经纬度坐标；
       // bd09：百度墨卡托坐标；
       // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

       option.setScanSpan(1000);  //可选，设置发起定位请求的间隔，int类型，单位ms
       //如果设置为0，则代表单次定位，即仅定位一次，默认为0
       //如果设置非0，需设置1000ms以上才有效

       option.setOpenGps(true);  //可选，设置是否使用gps，默认false
       //使用高精度和仅用设备两种定位模式的，参数必须设置为true

       option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
       //不需要的话会加快获取地址信息
       //百度定位sdk，定位结果务必以 bdLocation.getLocType()的返回值来判断。对于不同类型的Location Client，返回错误码值的说明可能有所差异，具体参考LocationClient类中的常量说明。

       //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
       option.setLocationNotify(true);

       // false asks the SDK to end its location process when stop() is called.
       option.setIgnoreKillProcess(false); //可选，定位SDK内部是一个service，并放到了独立进程。
       //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

       option.SetIgnoreCacheException(false); //可选，设置是否收集Crash信息，默认收集，即参数为false

       // 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
       option.setWifiCacheTimeOut(5*60*1000);//可选，Wi-Fi缓存有效期

       option.setEnableSimulateGps(false); //可选，设置是否需要过滤GPS仿真结果，默认需要

       client.setLocOption(option);
    }

    /**
     * 开始定位
     * @param locationCallback
     */
    public void startLocation(LocationCallback locationCallback){
        // Replaces any earlier callback, so only the latest caller is notified.
        this.locationCallback = locationCallback;
        client.start();
    }

    public void stopLocation(){
        client.stop();
        //true表示移除通知栏。false表示不移除
        client.disableLocInForeground(true);
    }

    /**
     * 接收定位数据
     * @param bdLocation
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
       double latitude = bdLocation.getLatitude();
       double longitude = bdLocation.getLongitude();
       float radius = bdLocation.getRadius();
       String coorType = bdLocation.getCoorType();
       int errorCode = bdLocation.getLocType();
       String addr = bdLocation.getAddrStr();
       String country = bdLocation.getCountry();
       String province = bdLocation.getProvince();
       String city = bdLocation.getCity();

       XLog.e( latitude+"   "+longitude+"   "+radius+"  "+coorType+"   errorCode:"+errorCode+"  addr:"+addr+"  country:"+country+"province:"+province+"city:"+city +"district:"+bdLocation.getDistrict()+"street:"+bdLocation.getStreet());

        // LOCATION_OK (161) is a network fix, 61 a GPS fix.
        if(errorCode == LOCATION_OK || errorCode == 61){
            locationModel.setLatitude(latitude);
            locationModel.setLongitude(longitude);
            locationModel.setRadius(radius);

            if (!StringUtils.isEmpty(addr)) {
                // Only the first "中国" is removed, e.g. "中国北京市…" becomes "北京市…".
                locationModel.setAddr(addr.replaceFirst("中国", ""));
            } else {
                locationModel.setAddr("");
            }
            locationModel.setCity(city);


            // Saved before the callback runs, so the history holds the fix even if the callback
            // throws.
            saveHistoryLocation(locationModel); //保存位置记录
            if(locationCallback!=null){
                locationCallback.onReceiveLocation(locationModel);
            }
        }
        // Stops after every result, good or bad. Despite the 1000 ms scan span, each start()
        // yields at most one callback.
        stopLocation();
    }

    public Location getLocationEntry() {
        return locationModel;
    }

    public void setLocationEntry(Location locationModel) {
        this.locationModel = locationModel;
    }

    public void saveHistoryLocation(Location location){
        if(location == null){
            return;
        }
        // getHistoryLocation() parses this string back with JsonUtils, so Location.toString() must
        // stay in a form that parser reads.
        AppSharePreferenceMgr.put(AppUtils.getContext(), HISTORY_LOCATION,location.toString());
    }
    public Location getHistoryLocation(){
        // Never throws. A parse failure gives an empty Location instead.
        try{
            return JsonUtils.getEntity(AppSharePreferenceMgr.get(AppUtils.getContext(), HISTORY_LOCATION, "").toString(),Location.class);
        }catch (Exception e){

        }
        return new Location();
    }


    public void saveVirtualLocation(Location location){
        if(location == null){
            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_LOCATION,"");
        }else{
            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_LOCATION,location.toString());
        }
    }

    /**
     * Returns null when the stored value can't be parsed.
     */
    public Location getVirtualLocation(){
        try{
            return JsonUtils.getEntity(AppSharePreferenceMgr.get(AppUtils.getContext(), VIRTUAL_LOCATION, "").toString(),Location.class);
        }catch (Exception e){

        }
        return null;
    }

    public interface  LocationCallback{
        void onReceiveLocation(Location location);
    }

}

// Stand-in for Baidu map SDK's BaiduMap: the map state behind a MapView (camera, overlays, my-location
// data, map type, listeners). Accessors let a check read that state.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Screen distance in pixels within which a tap hits a marker. */
    private static final float MARKER_HIT = 24;

    private final MapView view;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private final List<Marker> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12;
    private boolean myLocationEnabled;
    private MyLocationData locationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        changed();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        overlays.add(marker);
        changed();
        return marker;
    }

    public List<Marker> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
        changed();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        target = update.target;
        zoom = update.zoom;
        changed();
    }

    public float getZoom() {
        return zoom;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    void zoomBy(int step) {
        zoom = Math.max(4, Math.min(21, zoom + step));
        changed();
    }

    void changed() {
        view.refresh();
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, zoom));
    }

    /** The point under screen position (x, y) of a w x h view centred on the camera target. */
    LatLng fromScreen(float x, float y, int w, int h) {
        double dpp = degreesPerPixel();
        return new LatLng(target.latitude - (y - h / 2f) * dpp, target.longitude + (x - w / 2f) * dpp);
    }

    float[] toScreen(LatLng point, int w, int h) {
        double dpp = degreesPerPixel();
        return new float[]{(float) (w / 2f + (point.longitude - target.longitude) / dpp),
                (float) (h / 2f - (point.latitude - target.latitude) / dpp)};
    }

    /** A tap on a marker goes to the marker listener; one that it doesn't take goes to the map listener. */
    void tap(float x, float y, int w, int h) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            float[] at = toScreen(overlays.get(i).getPosition(), w, h);
            if (Math.hypot(at[0] - x, at[1] - y) < MARKER_HIT && onMarkerClickListener != null
                    && onMarkerClickListener.onMarkerClick(overlays.get(i))) {
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y, w, h));
        }
    }

    void tapPoi(MapPoi poi) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapPoiClick(poi);
        }
    }
}

// Stand-in for Baidu map SDK's MapView: a plain map renderer. Child 0 is the map surface (background,
// point-of-interest labels, markers, the my-location dot; taps go to the BaiduMap), child 1 the logo,
// child 2 the zoom control.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Surface surface;
    private final TextView logo;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        logo = new TextView(context);
        logo.setText("百度地图");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        LinearLayout zoom = new LinearLayout(context);
        zoom.setOrientation(LinearLayout.VERTICAL);
        zoom.addView(zoomButton(context, "+", 1));
        zoom.addView(zoomButton(context, "-", -1));
        addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(Context context, String text, int step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> map.zoomBy(step));
        return button;
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The position argument is ignored and the logo always moves to top left, while the Baidu SDK
     * places it where the argument says.
     */
    public void setLogoPosition(LogoPosition position) {
        ((LayoutParams) logo.getLayoutParams()).gravity = Gravity.TOP | Gravity.START;
        logo.requestLayout();
    }

    /**
     * The Baidu SDK's MapView frees its map here, while this stub does nothing.
     */
    public void onDestroy() {
        // Nothing is held beyond the views, which go with the layout.
    }

    void refresh() {
        surface.post(surface::placePois);
        surface.invalidate();
    }

    private class Surface extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final SparseArray<Bitmap> icons = new SparseArray<>();
        private float downX, downY;

        Surface(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(0xFFF3EFE6);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            post(this::placePois);
        }

        /** Labels the points of interest in view: one per grid cell of about 190 pixels. */
        void placePois() {
            removeAllViews();
            int w = getWidth(), h = getHeight();
            if (w == 0 || h == 0) {
                return;
            }
            double step = 0.001 * Math.pow(2, 18 - map.getZoom());
            LatLng topLeft = map.fromScreen(0, 0, w, h);
            LatLng bottomRight = map.fromScreen(w, h, w, h);
            for (double lat = (Math.floor(bottomRight.latitude / step) + 0.5) * step; lat < topLeft.latitude; lat += step) {
                for (double lng = (Math.floor(topLeft.longitude / step) + 0.5) * step; lng < bottomRight.longitude; lng += step) {
                    MapPoi poi = new MapPoi(Places.poiName(lat, lng), new LatLng(lat, lng));
                    TextView label = new TextView(getContext());
                    label.setText(poi.getName());
                    label.setTextColor(Color.DKGRAY);
                    label.setOnClickListener(v -> map.tapPoi(poi));
                    float[] at = map.toScreen(poi.getPosition(), w, h);
                    label.setTranslationX(at[0]);
                    label.setTranslationY(at[1]);
                    addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth(), h = getHeight();
            MyLocationData data = map.getLocationData();
            if (map.isMyLocationEnabled() && data != null) {
                float[] at = map.toScreen(new LatLng(data.latitude, data.longitude), w, h);
                paint.setColor(0x553385FF);
                canvas.drawCircle(at[0], at[1], 24, paint);
                paint.setColor(0xFF3385FF);
                canvas.drawCircle(at[0], at[1], 8, paint);
            }
            for (Marker marker : map.getOverlays()) {
                float[] at = map.toScreen(marker.getPosition(), w, h);
                Bitmap icon = marker.icon == null ? null : icon(marker.icon.resId);
                if (icon == null) {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(at[0], at[1], 12, paint);
                } else {
                    canvas.drawBitmap(icon, at[0] - marker.anchorX * icon.getWidth(),
                            at[1] - marker.anchorY * icon.getHeight(), paint);
                }
            }
        }

        private Bitmap icon(int resId) {
            Bitmap icon = icons.get(resId);
            if (icon == null) {
                icon = BitmapFactory.decodeResource(getResources(), resId);
                icons.put(resId, icon);
            }
            return icon;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    && Math.hypot(event.getX() - downX, event.getY() - downY) < 20) {
                map.tap(event.getX(), event.getY(), getWidth(), getHeight());
            }
            return true;
        }
    }
}

package com.brivono.map.fragment.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.brivono.map.widget.dialog.PayDialog;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;
import com.telberix.ui.AddressFragment3;
import com.telberix.ui.MapFragment3;

import io.virtualapp.AppTest;
import io.virtualapp.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Virtual location, address search and the address book. */
public class MapTest extends AppTest {

    @After
    public void deviceHasItsFix() {
        // Drop the fix override so the next test gets the default fix.
        System.clearProperty("location.latlng");
    }

    @Test
    public void locateThenMapTapAndPoiTapMoveTheMarker() {
        ReuseActivity map = openMap().get();
        TextView address = located(map);
        assertTrue(address.getText().toString().startsWith("广东省深圳市"));
        BaiduMap baidu = ((MapView) map.findViewById(R.id.xi_map)).getMap();
        // The map centres on the default fix at latitude 22.5431.
        assertEquals(22.5431, baidu.getLocationData().latitude, 1e-9);

        ViewGroup surface = (ViewGroup) ((MapView) map.findViewById(R.id.xi_map)).getChildAt(0);
        // A tap near the top-left corner puts the marker north-west of the centre: higher
        // latitude, lower longitude.
        tap(surface, 10, 10);
        String tapped = changed(address, address.getText().toString());
        LatLng marker = baidu.getOverlays().get(0).getPosition();
        assertTrue(marker.latitude > 22.5431 && marker.longitude < 114.0579);
        assertTrue(tapped.startsWith("广东省深圳市"));

        // The tap fills the surface with POI labels.
        waitFor(() -> surface.getChildCount() > 0);
        TextView poi = (TextView) surface.getChildAt(0);
        poi.performClick();
        assertEquals(poi.getText().toString(), address.getText().toString());
        // Picking a POI replaces the marker rather than adding a second one.
        assertEquals(1, baidu.getOverlays().size());
        assertNotEquals(marker, baidu.getOverlays().get(0).getPosition());
    }

    @Test
    public void confirmOpensPayForNoVipTimeAndSavesInTrialThenClear() {
        // With no VIP time, confirm opens the pay dialog and saves nothing.
        user(0);
        MapFragment3.launchMap(RuntimeEnvironment.getApplication());
        ActivityController<ReuseActivity> first = open();
        String address = located(first.get()).getText().toString();
        confirm(first.get());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertNull(MapLocationManager.getInstance().getVirtualLocation());

        // One day of VIP time lets the same screen save.
        user(System.currentTimeMillis() + UserInfoManager.DAY);
        confirm(first.get());
        assertEquals("设置虚拟位置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.get().isFinishing());
        assertEquals(address, MapLocationManager.getInstance().getVirtualLocation().getAddr());
        close(first);

        ReuseActivity again = openMap().get();
        click(again.findViewById(R.id.xi_map_delete));
        assertEquals("清除虚拟位置成功", ShadowToast.getTextOfLatestToast());
        assertNull(MapLocationManager.getInstance().getVirtualLocation());
    }

    @Test
    public void noFixGivesToastAndTheLastLocateIsReadBack() {
        System.setProperty("location.latlng", "");
        ActivityController<ReuseActivity> none = openMap();
        click(none.get().findViewById(R.id.xi_map_ok));
        assertEquals("没有位置信息", ShadowToast.getTextOfLatestToast());
        close(none);

        System.clearProperty("location.latlng");
        ActivityController<ReuseActivity> fix = openMap();
        // A successful locate is kept as the last location, and the confirm dialog shows it when
        // no fix comes.
        String address = located(fix.get()).getText().toString();
        close(fix);

        System.setProperty("location.latlng", "");
        click(openMap().get().findViewById(R.id.xi_map_ok));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.xi_dialog_prompt_text);
        assertTrue(text.getText().toString().contains(address));
    }

    @Test
    public void searchListsHighlightedSuggestionsInTheCityAndPickMovesTheMarker() {
        ReuseActivity map = openMap().get();
        TextView address = located(map);
        click(map.findViewById(R.id.xi_toolbar_ok));
        Intent request = shadowOf(map).getNextStartedActivityForResult().intent;
        ReuseActivity search = Robolectric.buildActivity(ReuseActivity.class, request).setup().get();
        EditText edit = search.findViewById(R.id.xi_map_edittext);
        RecyclerView list = search.findViewById(R.id.xi_swipe_pull_view);
        View empty = search.findViewById(R.id.xi_search_empty);

        edit.setText("海岸城");
        waitFor(() -> list.getChildCount() > 0);
        SearchFragment.SearchAdapter adapter = (SearchFragment.SearchAdapter) list.getAdapter();
        // The search returns four suggestions, all in the fix's city.
        assertEquals(4, adapter.getItemCount());
        for (SuggestionResult.SuggestionInfo info : adapter.getData()) {
            assertEquals("深圳市", info.city);
        }
        Spanned name = (Spanned) ((TextView) list.getChildAt(1).findViewById(R.id.xi_search_name)).getText();
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals("海岸城", name.subSequence(name.getSpanStart(span), name.getSpanEnd(span)).toString());
        // The typed text is highlighted in this colour within the name.
        assertEquals(0xFFFB7157, span.getForegroundColor());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.xi_search_adress)).length() > 0);
        assertEquals(View.GONE, empty.getVisibility());

        edit.setText("");
        // Clearing the text empties the list and shows the empty view.
        waitFor(() -> list.getChildCount() == 0 && empty.getVisibility() == View.VISIBLE);

        edit.setText("海岸城");
        waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(1);
        TextView rowAddress = row.findViewById(R.id.xi_search_adress);
        // A row's address fills in later, so the pick waits for it.
        waitFor(() -> rowAddress.length() > 0);
        row.findViewById(R.id.xi_search_layout).performClick();
        waitFor(search::isFinishing);
        Intent picked = shadowOf(search).getResultIntent();
        // The result is handed back to the map by hand.
        shadowOf(map).receiveResult(request, Activity.RESULT_OK, picked);
        changed(address, address.getText().toString());
        assertEquals(rowAddress.getText().toString(), address.getText().toString());
        SuggestionResult.SuggestionInfo info = picked.getParcelableExtra(SearchFragment.SEARCH_INFO);
        LatLng marker = ((MapView) map.findViewById(R.id.xi_map)).getMap().getOverlays().get(0).getPosition();
        assertEquals(info.pt.latitude, marker.latitude, 1e-9);
    }

    @Test
    public void addressBookAddsTwoListsOpensOneAndDeletesOne() {
        user(System.currentTimeMillis() + UserInfoManager.DAY);
        AddressFragment3.launch(RuntimeEnvironment.getApplication());
        ActivityController<ReuseActivity> book = open();
        for (int i = 0; i < 2; i++) {
            click(book.get().findViewById(R.id.xi_add_address));
            ActivityController<ReuseActivity> add = open();
            TextView address = located(add.get());
            // Taps 100 px apart give the two entries different addresses.
            tap(((MapView) add.get().findViewById(R.id.xi_map)).getChildAt(0), 10 + 100 * i, 10);
            changed(address, address.getText().toString());
            confirm(add.get());
            assertEquals("添加地址成功", ShadowToast.getTextOfLatestToast());
            close(add);
        }
        // Pausing and resuming reloads the address book.
        book.pause().resume();
        RecyclerView list = book.get().findViewById(R.id.xi_swipe_pull_view);
        waitFor(() -> list.getChildCount() == 2);
        TextView first = list.getChildAt(0).findViewById(R.id.xi_address);
        String second = ((TextView) list.getChildAt(1).findViewById(R.id.xi_address)).getText().toString();
        assertNotEquals(first.getText().toString(), second);

        list.getChildAt(1).findViewById(R.id.xi_address_layout).performClick();
        ActivityController<ReuseActivity> use = open();
        assertEquals(second, ((TextView) use.get().findViewById(R.id.xi_map_adress_text)).getText().toString());
        assertEquals(1, ((MapView) use.get().findViewById(R.id.xi_map)).getMap().getOverlays().size());
        confirm(use.get());
        assertEquals(second, MapLocationManager.getInstance().getVirtualLocation().getAddr());
        close(use);

        // Deleting the first entry leaves only the second.
        list.getChildAt(0).findViewById(R.id.xi_address_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(second, ((TextView) list.getChildAt(0).findViewById(R.id.xi_address)).getText().toString());
    }

    /** Once the app's start has stored its user, replaces it with one whose VIP time is given. */
    private static void user(long vipTime) {
        waitFor(() -> UserInfoManager.getInstance().getUserInfo() != null);
        UserInfo user = UserInfo.getDefaultUserInfo();
        user.setVipTime(vipTime);
        UserInfoManager.getInstance().putUserInfo(user);
    }

    private static ActivityController<ReuseActivity> openMap() {
        MapFragment.launch(RuntimeEnvironment.getApplication());
        return open();
    }

    private static ActivityController<ReuseActivity> open() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ReuseActivity> controller = Robolectric.buildActivity(ReuseActivity.class, intent).setup();
        // One round of waiting lets the screen's posted loading run before it is used.
        waitFor(() -> true);
        return controller;
    }

    private static void close(ActivityController<ReuseActivity> controller) {
        controller.pause().stop().destroy();
    }

    private static TextView located(Activity map) {
        TextView address = map.findViewById(R.id.xi_map_adress_text);
        waitFor(() -> address.length() > 0);
        return address;
    }

    private static String changed(TextView text, String before) {
        waitFor(() -> !text.getText().toString().equals(before));
        return text.getText().toString();
    }

    /** The map's ok button, then the dialog's confirm. */
    private static void confirm(Activity map) {
        click(map.findViewById(R.id.xi_map_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.xi_dialog_prompt_confirm));
    }

    /** Clicks, then lets the debounced click listeners take clicks again. */
    private static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    private static void tap(View surface, float x, float y) {
        // The events go straight to the surface's onTouchEvent, skipping dispatch. Both share down
        // time 0, so they form one tap.
        surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}

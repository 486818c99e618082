// Stand-in for Baidu search SDK's SuggestionSearch: places whose name starts with the keyword, near a
// point of the asked city that the keyword decides, answered later on the main looper. Like the real
// server it also suggests a bus line, which has no city or point.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final String[] KINDS = {"", "广场", "地铁站", "公园"};

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Answers still on their way are no longer delivered. */
    public void destroy() {
        listener = null;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        SuggestionResult result = new SuggestionResult(suggest(option.keyword, option.city));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
    }

    private static List<SuggestionResult.SuggestionInfo> suggest(String keyword, String cityName) {
        int city = Places.cityNamed(cityName);
        if (city < 0) {
            return null;
        }
        double[] centre = Places.centre(city);
        double lat = centre[0] + Math.floorMod(keyword.hashCode(), 200) * 1e-4 - 0.01;
        double lng = centre[1] + Math.floorMod(keyword.hashCode() / 200, 200) * 1e-4 - 0.01;
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (int i = 0; i < KINDS.length; i++) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = keyword + KINDS[i];
            info.pt = new LatLng(lat + i * 0.003, lng - i * 0.002);
            info.city = Places.city(city);
            info.district = Places.district(info.pt.latitude, info.pt.longitude);
            info.uid = Integer.toHexString((info.key + info.pt.latitude).hashCode());
            // The server leaves the address out now and then; the caller looks it up.
            info.address = i % 2 == 0 ? Places.address(info.pt.latitude, info.pt.longitude) : "";
            list.add(info);
        }
        SuggestionResult.SuggestionInfo line = new SuggestionResult.SuggestionInfo();
        line.key = keyword + "公交线路";
        line.city = "";
        line.district = "";
        line.uid = Integer.toHexString(line.key.hashCode());
        line.address = "";
        list.add(1, line);
        return list;
    }
}

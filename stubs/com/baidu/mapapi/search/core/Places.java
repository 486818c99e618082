// Stand-in for Baidu's place data behind its geocoding, suggestion, location and map servers: a few
// cities and street names from which every answer is computed.
package com.baidu.mapapi.search.core;

public final class Places {

    /** city, province, district west of the centre, district east of it */
    private static final String[][] CITIES = {
            {"深圳市", "广东省", "南山区", "福田区"},
            {"广州市", "广东省", "荔湾区", "天河区"},
            {"北京市", "北京市", "西城区", "东城区"},
            {"上海市", "上海市", "静安区", "浦东新区"},
    };
    private static final double[][] CENTRES = {
            {22.5431, 114.0579}, {23.1291, 113.2644}, {39.9042, 116.4074}, {31.2304, 121.4737}};
    private static final String[] STREETS = {"深南大道", "滨河路", "红荔路", "建设路", "人民路", "解放路", "中山路"};
    private static final String[] POIS = {"大厦", "广场", "公园", "中心"};

    private Places() {
    }

    /** The city nearest to the point. */
    public static int cityAt(double lat, double lng) {
        int best = 0;
        for (int i = 1; i < CENTRES.length; i++) {
            if (distance(i, lat, lng) < distance(best, lat, lng)) {
                best = i;
            }
        }
        return best;
    }

    /** The city of that name, or -1. */
    public static int cityNamed(String name) {
        for (int i = 0; i < CITIES.length; i++) {
            if (CITIES[i][0].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public static double[] centre(int city) {
        return CENTRES[city];
    }

    public static String city(int city) {
        return CITIES[city][0];
    }

    public static String province(int city) {
        return CITIES[city][1];
    }

    public static String district(double lat, double lng) {
        int city = cityAt(lat, lng);
        return CITIES[city][lng < CENTRES[city][1] ? 2 : 3];
    }

    /** The street of the 0.001 degree cell holding the point. */
    public static String street(double lat, double lng) {
        return STREETS[(int) Math.floorMod(cell(lat) * 31 + cell(lng), (long) STREETS.length)];
    }

    public static String streetNumber(double lat, double lng) {
        return (Math.floorMod(Math.round(lat * 1e5) * 7 + Math.round(lng * 1e5) * 3, 300L) + 1) + "号";
    }

    /** The full address, province first (once when the city is its own province). */
    public static String address(double lat, double lng) {
        int city = cityAt(lat, lng);
        String head = province(city).equals(city(city)) ? city(city) : province(city) + city(city);
        return head + district(lat, lng) + street(lat, lng) + streetNumber(lat, lng);
    }

    /** The name of a point of interest at the point. */
    public static String poiName(double lat, double lng) {
        return street(lat, lng) + POIS[(int) Math.floorMod(cell(lat) + cell(lng), (long) POIS.length)];
    }

    private static long cell(double degrees) {
        return (long) Math.floor(degrees * 1000);
    }

    private static double distance(int city, double lat, double lng) {
        return Math.hypot(CENTRES[city][0] - lat, CENTRES[city][1] - lng);
    }
}

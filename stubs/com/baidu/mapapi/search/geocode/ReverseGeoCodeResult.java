// Stand-in for Baidu search SDK's ReverseGeoCodeResult: the address of the asked point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
    }

    private final String address;
    private final AddressComponent detail = new AddressComponent();

    ReverseGeoCodeResult(double lat, double lng) {
        address = Places.address(lat, lng);
        detail.city = Places.city(Places.cityAt(lat, lng));
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }
}

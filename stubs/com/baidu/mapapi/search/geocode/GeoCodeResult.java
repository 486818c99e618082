// Stand-in for Baidu search SDK's GeoCodeResult: the forward geocoding answer (this app asks none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

package com.umy.uils;

import com.brivono.map.fragment.map.Location;
import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址簿：保存的地址以 JSON 列表存于 AppSharePreferenceMgr
 */
public class AddressListUtils {

    private static final String ADDRESS_LIST = "address_list";

    /**
     * 每次调用返回新的列表
     */
    public static List<Location> getAddressList() {
        String json = AppSharePreferenceMgr.get(AppUtils.getContext(), ADDRESS_LIST, "").toString();
        List<Location> list = JsonUtils.jsonToList(json, Location.class);
        // Text that Gson reads as null, such as the "" default, becomes a new empty list.
        return list == null ? new ArrayList<>() : list;
    }

    public static void addAddress(Location location) {
        List<Location> list = getAddressList();
        list.add(location);
        // The list is saved as List.toString(), which jsonToList reads back in its lenient mode.
        AppSharePreferenceMgr.put(AppUtils.getContext(), ADDRESS_LIST, list.toString());
    }

    /**
     * 按保存的内容比较，删除第一条相同的记录
     */
    public static boolean removeAddress(Location location) {
        List<Location> list = getAddressList();
        for (Location saved : list) {
            // Entries are matched by their toString() text, not by identity.
            if (saved.toString().equals(location.toString())) {
                // The return right after the removal ends the loop, so the for-each never advances
                // over the changed list.
                list.remove(saved);
                AppSharePreferenceMgr.put(AppUtils.getContext(), ADDRESS_LIST, list.toString());
                return true;
            }
        }
        return false;
    }
}

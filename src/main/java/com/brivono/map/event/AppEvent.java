/*
 * Event objects posted on the library event bus when a cloned app is added or deleted. The type id
 * tells receivers which case it is, and only the delete factory fills in a package name.
 */
package com.brivono.map.event;

import com.garvarel.library.helper.event.BaseEvent;

public class AppEvent extends BaseEvent {
    public static final int EVENT_ID_ADD = 65;
    public static final int EVENT_ID_DELETE = 66;

    public String packageName;

    public AppEvent(int type) {
        super(type);
    }

    public AppEvent(int type, String packageName) {
        super(type);
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public static AppEvent EVENT_APP_ADD() {
        return new AppEvent(EVENT_ID_ADD);
    }

    public static AppEvent EVENT_APP_DELETE(String packageName) {
        return new AppEvent(EVENT_ID_DELETE, packageName);
    }

}

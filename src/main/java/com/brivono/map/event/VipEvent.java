/*
 * Event with one fixed type id; EVENT_VIP_UPDATA builds it so posters need not pass the id
 * themselves.
 */
package com.brivono.map.event;

import com.garvarel.library.helper.event.BaseEvent;

public class VipEvent extends BaseEvent {
    public static final int EVENT_ID_UPDATA = 81;

    public VipEvent(int type) {
        super(type);
    }

    public static VipEvent EVENT_VIP_UPDATA() {
        return new VipEvent(EVENT_ID_UPDATA);
    }
}

/*
 * Bare event that carries only the type id its poster passes in.
 */
package com.brivono.map.event;

import com.garvarel.library.helper.event.BaseEvent;

public class AppMapEvent extends BaseEvent {

    public AppMapEvent(int type) {
        super(type);
    }

}

/*
 * Simple event object that carries an integer type code, readable directly or through getType.
 */
package com.garvarel.library.helper.event;

public class BaseEvent {

    public static final int DEFAULT_TYPE = -1;
    public int type;

    public BaseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

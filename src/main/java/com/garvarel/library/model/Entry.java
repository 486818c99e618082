/*
 * Model base whose toString turns the runtime object's fields into JSON with Gson.
 */
package com.garvarel.library.model;

import com.google.gson.Gson;

public class Entry implements Response {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * City name model, empty by default, serialised to JSON through Entry's toString.
 */
package com.garvarel.library.model;

public class City extends Entry {

    private String city = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

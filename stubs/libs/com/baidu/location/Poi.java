/*
 * Stand-in for the Baidu location SDK's Poi (the SDK can't be had here): a place near a fix.
 */
package com.baidu.location;

public class Poi {
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

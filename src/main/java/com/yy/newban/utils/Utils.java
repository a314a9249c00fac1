package com.yy.newban.utils;

/**
 * Small helpers that several screens share.
 */
public class Utils {

    /**
     * The decorationType that the house searches take for a decoration's name (the names and
     * codes of the search conditions' decoration list); a name not known here is sent as it is.
     */
    public static String getDecorationType(String name) {
        switch (name) {
            case "精装修":
                return "1";
            case "简装修":
                return "2";
            case "毛坯":
                return "3";
            default:
                return name;
        }
    }
}

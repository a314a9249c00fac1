package com.yy.newban.utils;

/**
 * Small helpers that several screens share.
 */
public class Utils {
    /** Which fields of the owner-entrustment form hold a value (0 district … 4 rent). */
    public static boolean isSelectArea, isSelectCircle, isSelectBuilding, isSelectAcreage, isSelectRent;

    /** Forgets the owner-entrustment form's selection when the page is left. */
    public static void clearOwnerSelect() {
        isSelectArea = false;
        isSelectCircle = false;
        isSelectBuilding = false;
        isSelectAcreage = false;
        isSelectRent = false;
    }
}

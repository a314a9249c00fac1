/*
 * Declares an empty class with no fields or methods, so its instances carry no state.
 */
package com.yy.newban.entry;

public class BuildingSearchInfo {
}

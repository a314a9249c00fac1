/*
 * Declares an empty class with no fields or methods, only the implicit constructor.
 */
package com.yy.newban.entry;

public class HouseInfoMap {
}

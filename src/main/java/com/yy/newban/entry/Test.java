/*
 * Declares an empty public class with no fields or methods.
 */
package com.yy.newban.entry;

public class Test {
}

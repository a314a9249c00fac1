package com.yy.newban.utils;

/**
 * Small helpers that several screens share.
 */
public class Utils {
}

/*
 * Activity request codes. Each search code is an offset from GET_COMPANY_NAME, so changing that
 * base moves all of them.
 */
package com.yy.newban.utils;

//requestCode公共类
public class RequestCodeUtils {

    public static final int GET_COMPANY_NAME = 10086;
    public static final int TO_SEARCH_HOME_HOUSE = GET_COMPANY_NAME + 6;
    public static final int TO_SEARCH_HOUSE_LIST = GET_COMPANY_NAME + 7;
    public static final int TO_SEARCH_MAP_LIST = GET_COMPANY_NAME + 8;


}

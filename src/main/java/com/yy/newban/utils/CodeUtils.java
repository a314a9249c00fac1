/*
 * Exposes the success status code string "200" through a lazily created single instance.
 */
package com.yy.newban.utils;

public class CodeUtils {

    private CodeUtils() {

    }

    public static CodeUtils instance() {
        return CodeUtils.SingletonHolder.INSTANCE;
    }

    public final String Success = "200"; // 成功

    private static class SingletonHolder {
        private static final CodeUtils INSTANCE = new CodeUtils();
    }
}

/*
 * A lazily created singleton that formats numbers to a fixed count of decimals and trims trailing
 * zeros from decimal strings. Each format call builds a new DecimalFormat, which uses the default
 * locale's symbols and half-even rounding.
 */
package com.yy.newban.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    private static class SingletonHolder {
        private static final NumberFormatUtils INSTANCE = new NumberFormatUtils();
    }

    private NumberFormatUtils() {

    }

    //获取NumberFormatUtils实例
    public static NumberFormatUtils instance() {
        return NumberFormatUtils.SingletonHolder.INSTANCE;
    }

    //保留一位小数
    public String m1ByDecimalFormat(double f) {
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(f);

    }

    //保留两位小数
    public String m2ByDecimalFormat(double f) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);

    }

    //保留两位小数
    public String m2ByDecimalFormat(float f) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(f);

    }

    //去除小数末尾多余的零
    public String subZeroAndDot(String s) {
        // Trimming happens only when a dot follows at least one character: "12.500" becomes
        // "12.5", "12.0" becomes "12", while "100" and ".50" are returned unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}

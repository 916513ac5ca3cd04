/*
 * Holds a shared default-locale integer formatter, a null-safe positivity check, and a compact
 * formatter that shortens numbers of seven or more characters with K, M, B or T suffixes.
 */
package app.ads;

import java.text.NumberFormat;

/**
 * 数字格式化类，提供数字转换和参数校验方法
 */
public final class NumberFormatter {

    public static final NumberFormat integerFormat = NumberFormat.getIntegerInstance();

    /**
     * 检查整数是否大于0
     */
    public static boolean isPositive(Integer value) {
        return value != null && value > 0;
    }

    /**
     * 位数达到7位时依次缩写为K/M/B/T单位
     */
    public static String formatCompact(long i) {
        String unit = "";
        String str = i + "";
        // Length counts characters, so a minus sign counts too. For example, 1234567 becomes 1234
        // and prints as "1,234K" in a locale that groups digits with commas; 999999 prints as
        // "999,999".
        if (str.length() >= 7) {
            unit = "K";
            i /= 1000;
            str = i + "";
            if(str.length()>=7){
                unit = "M";
                i /= 1000;
                str = i + "";
                if(str.length()>=7){
                    unit = "B";
                    i /= 1000;
                    str = i + "";
                    if(str.length()>=7){
                        unit = "T";
                        i /= 1000;
                    }
                }
            }
        }
        return integerFormat.format(i) + unit;
    }

}

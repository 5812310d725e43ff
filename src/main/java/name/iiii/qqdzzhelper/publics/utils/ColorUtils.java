/*
 * Converts a packed ARGB int into a six-character uppercase hex string, dropping the alpha
 * channel.
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 颜色值转成"RRGGBB"格式的大写十六进制字符串（不含透明度）
     */
    public static String toHexEncoding(int color) {
        // Example: 0xFF0A80FF gives red 10, green 128 and blue 255, which become "0A", "80" and
        // "FF", for a result of "0A80FF".
        return toHex(Color.red(color)) + toHex(Color.green(color)) + toHex(Color.blue(color));
    }

    private static String toHex(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        // Pads a single digit with a leading zero, so 10 becomes "A" and then "0A", keeping each
        // channel exactly two characters long.
        return hex.length() == 1 ? "0" + hex : hex;
    }
}

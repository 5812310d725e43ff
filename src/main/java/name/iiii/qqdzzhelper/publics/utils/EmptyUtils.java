/*
 * Checks whether a string is null or has length zero.
 */
package name.iiii.qqdzzhelper.publics.utils;

/**
 * 判空工具
 */
public class EmptyUtils {

    /**
     * null或空字符串为空
     */
    public static boolean isEmpty(String str) {
        // Whitespace counts as content, so "  " is not empty.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}

/*
 * Static helpers for reading the installed version name, comparing version strings, reading the
 * screen width and converting dp to px.
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 常用工具方法
 */
public class Utils {

    /**
     * 获取当前应用的版本名，获取失败时返回空字符串
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the package manager does not know this package. Callers then get
            // an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 按点分隔的每一段数字比较两个版本名，如 "1.10" 新于 "1.9"；a 较新时返回正数，相同时返回 0
     */
    public static int compareVersion(String a, String b) {
        // Example: comparing "1.10" with "1.9" gives 1 - 1 = 0 at index 0 and 10 - 9 = 1 at index
        // 1, so the method returns 1.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing segment counts as 0, so "1.0" and "1" compare as equal. A segment that is
            // not a number, such as "0-beta", throws a NumberFormatException.
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                // Returns the raw difference, not just -1 or 1, so callers should test only its
                // sign.
                return d;
            }
        }
        return 0;
    }

    /**
     * 获取屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest integer. For
        // example, 3 dp at density 1.5 gives 4.5, plus 0.5, which is 5 px.
        return (int) (dpValue * density + 0.5f);
    }
}

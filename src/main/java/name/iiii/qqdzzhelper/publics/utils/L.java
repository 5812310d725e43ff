/*
 * Writes error-level logs under the fixed tag "qqdzzhelper".
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class L {

    private static final String TAG = "qqdzzhelper";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

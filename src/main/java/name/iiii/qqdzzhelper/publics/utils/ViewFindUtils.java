/*
 * Finds a view by id and casts it to the type the caller expects.
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.view.View;

/**
 * 查找控件，省去强制类型转换
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // Returns null when the id is absent. A wrong type parameter throws a ClassCastException
        // at the caller's assignment, not inside this method.
        return (T) view.findViewById(id);
    }
}

/*
 * Tracks Activities in an ordered list with no duplicates, so that all of them can be closed
 * together. Callers add and remove Activities themselves, and finishAllActivity finishes every
 * tracked Activity and then empties the list.
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity
 */
public class ScreenManager {

    private List<Activity> mActivities = new ArrayList<Activity>();

    public void addActivity(Activity activity) {
        // Skips an Activity that is already tracked, so adding it twice still leaves a single
        // entry.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removes the first entry equal to the argument; removing an Activity that is not tracked
        // does nothing.
        mActivities.remove(activity);
    }

    /**
     * 关闭所有仍然打开的Activity
     */
    public void finishAllActivity() {
        // 复制一份再遍历，finish可能回调removeActivity
        List<Activity> activities = new ArrayList<Activity>(mActivities);
        for (Activity activity : activities) {
            // Skips Activities that are already finishing, so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears the list afterwards, even though removeActivity calls from the finishes may
        // already have emptied it.
        mActivities.clear();
    }
}

/*
 * Stores the running Application in a static field during onCreate so getInstance can return it,
 * and creates the single ScreenManager that activities register with.
 */
package name.iiii.qqdzzhelper;

import android.app.Application;

import name.iiii.qqdzzhelper.publics.utils.ScreenManager;

/**
 * 全局Application，保存单例引用和打开的Activity管理器
 */
public class IBaseApplication extends Application {

    private static IBaseApplication mInstance;

    public ScreenManager mScreenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mScreenManager = new ScreenManager();
    }

    public static IBaseApplication getInstance() {
        return mInstance;
    }
}

/*
 * Caches the currently logged-in Bmob user in a static field and exposes its fields. Every
 * accessor first loads the user from BmobUser if the cache is empty. logOut clears both the Bmob
 * session and the cache.
 */
package name.iiii.qqdzzhelper.publics.common;

import android.content.Context;

import cn.bmob.v3.BmobUser;

import name.iiii.qqdzzhelper.modules.home.dto.UserVO;

/**
 * 封装获取用户信息类
 *
 */
public class UserInfo {

    /**
     * Shared by all callers; it is filled lazily and reset only by logOut.
     */
    private static UserVO mUserVO;

    private static void initUserInfo(Context context) {
        // A cached user is never reloaded, so profile changes made after the first load are not
        // seen until the next logOut.
        if (mUserVO == null) {
            mUserVO = BmobUser.getCurrentUser(context, UserVO.class);
        }
    }

    /**
     * Call this before any getter: when nobody is logged in, mUserVO stays null and the getters
     * below throw NullPointerException.
     */
    public static boolean isLogin(Context context) {
        initUserInfo(context);
        return mUserVO != null;
    }

    public static String getUserId(Context context) {
        initUserInfo(context);
        return mUserVO.getObjectId();
    }

    public static String getUsername(Context context) {
        initUserInfo(context);
        return mUserVO.getUsername();
    }

    /**
     * These return boxed Booleans passed through from UserVO, so unboxing a missing value in a
     * caller would throw.
     */
    public static Boolean getUsersex(Context context) {
        initUserInfo(context);
        return mUserVO.getSex();
    }

    public static String getEmail(Context context) {
        initUserInfo(context);
        return mUserVO.getEmail();
    }

    public static Boolean getEmailVerify(Context context) {
        initUserInfo(context);
        return mUserVO.getEmailVerified();
    }

    public static String getPhoneNum(Context context) {
        initUserInfo(context);
        return mUserVO.getMobilePhoneNumber();
    }

    public static Boolean getPhoneNumVerify(Context context) {
        initUserInfo(context);
        return mUserVO.getMobilePhoneNumberVerified();
    }

    public static void logOut(Context context){
        initUserInfo(context);
        UserVO.logOut(context);
        // Cleared after the Bmob logout, so the next call asks BmobUser for the current user
        // again.
        mUserVO = null;
    }
}

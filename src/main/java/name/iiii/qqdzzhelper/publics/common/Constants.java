/*
 * Holds the app-wide constants: request URLs and request tags, server result codes, user-facing
 * messages, preference file names and keys, a photo file name and share text. Everything here is
 * static and is read directly by other classes. The derived URLs and the photo name are fixed
 * once, when the class is initialized.
 */
package name.iiii.qqdzzhelper.publics.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常量
 *
 **/
public class Constants {

    /**
     * 根据自己模块的特点，添加BaseUrl。
     */
    public static class ServiceInterFace {
        /**
         * These two are not final, but GetLollipopUrl and GetKeyLollipopUrl below are computed
         * from BaseUrl when the class loads, so assigning BaseUrl later leaves those URLs
         * unchanged.
         */
        public static  String BaseUrl = "http://www.candyhub.example/";
        public static  String AppBaseUrl = "http://app.candyhub.example/";

        public static final String GetLollipopUrl = BaseUrl + "php/do.php";
        public static final String GetKeyLollipopUrl = BaseUrl + "php/buy.php";
    }

    public static class RequestTag {
        /**
         * Distinct integers that tell the two requests apart; any new tag should not reuse these
         * values.
         */
        public static final int GetLollipopTag = 1001;
        public static final int GetKeyLollipopTag = 1002;
    }
    public static String CodeType = "utf-8";

    public static final int PAGE_SIZE = 10;

    // 服务器返回结果标识
    public static String ServletSuccessCode = "1";
    public static String ServletFailCode = "2";

    /**
     * These network tags are separate from the servlet codes above, even though the strings
     * overlap.
     */
    public static final String NetErrorTag = "1";
    public static final String NetSuccessTag = "0";

    public static final String NetError = "网络请求出错";
    public static final String RefreshSuccess = "加载成功";
    public static final String RefreshFail = "加载失败";
    public static final String ImageNetError = "图片上传失败";

    public static final String UserNotLogin = "用户未登录，请登录";

    public static final String DB_NAME = "test";
    // 第一次登陆
    public static final String FirstLoginFlag = "FIRST_LOGIN_FLAG";

    // 存储用户信息的文件
    public static final String USER_INFO_SHARE = "userInfo";
    // 存储字体大小的文件
    public static final String FONT_SIZE_SHARE = "fontSize";
    public static final String SYSTEM_SETTING_SHARE = "systemSetting";
    // 常用共享内容
    public static final String USER_ID = "id";
    public static final String USER_NAME = "userName";
    public static final String USER_CLASSIFY = "userClassify";
    public static final String SEX = "sex";
    public static final String EMAIL = "emailAddress";
    public static final String USER_PHONE = "phoneNum";
    public static final String PHOTO_URL = "photoUrl";
    public static final String TOKEN = "token";
    public static final String DEPARTMENT = "departmentName";
    public static final String ISSETUSERNAME = "isSetUserName";
    public static final String FONTSIZE = "fontsize";
    public static final String GRADE = "grade";

    /**
     * Formatted only once, at class initialization, so every use in the same process gets the same
     * timestamped name.
     */
    public static final String PHOTO_FILE_NAME = new SimpleDateFormat(
            "yyyyMMddHHmmss").format(new Date()) + ".jpg";
    public static final String SHARECONTENT = "玩球球的小伙伴注意啦，给大家分享一个免费代点棒棒糖的网站，网址：http://www.candyhub.example，APP下载：http://app.candyhub.example 可以领代点卡密，完全免费哦！";
    public static final String UPDATECODE = "YOUR_UPDATE_CODE";
}

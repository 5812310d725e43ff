/*
 * Builds a Umeng ShareAction filled with a title, text, target URL and image. The two methods
 * differ only in the image source: one takes a URL string and the other a drawable resource id.
 */
package name.iiii.qqdzzhelper.publics.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享，返回的ShareAction由调用方open()
 */
public class UmengShareUtil {

    public ShareAction share(Activity activity, String title, String text, String url, String imageUrl) {
        // Only builds and returns the action; nothing is shown until the caller opens it.
        return new ShareAction(activity).withTitle(title).withText(text).withTargetUrl(url)
                .withMedia(new UMImage(activity, imageUrl));
    }

    public ShareAction share(Activity activity, String title, String text, String url, int imageResId) {
        return new ShareAction(activity).withTitle(title).withText(text).withTargetUrl(url)
                .withMedia(new UMImage(activity, imageResId));
    }
}

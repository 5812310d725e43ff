// Stand-in for Umeng social's ShareAction: opens the platform share sheet, not the library's code.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity mActivity;
    private String mTitle;
    private String mText;
    private String mTargetUrl;
    private UMImage mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    /**
     * Shares text through the system chooser and drops the withMedia image, unlike Umeng's own
     * share panel.
     */
    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        send.putExtra(Intent.EXTRA_TEXT, mTargetUrl == null ? mText : mText + " " + mTargetUrl);
        mActivity.startActivity(Intent.createChooser(send, mTitle));
    }
}

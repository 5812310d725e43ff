// Stand-in for Umeng social's UMImage: keeps the image address or resource id, not the library's code.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private String mImageUrl;
    private int mResId;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
    }

    public UMImage(Context context, int resId) {
        mResId = resId;
    }
}

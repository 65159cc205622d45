/*
 * Both constructors ignore their arguments here, so no image is kept, unlike the SDK's UMImage.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share (not served here): an image to share, a resource or a URL.
 */
public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}

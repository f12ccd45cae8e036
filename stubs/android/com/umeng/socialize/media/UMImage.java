// Stand-in for the Umeng Social SDK's UMImage (no registry serves it): the image of a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "UMImage(" + resId + ")";
    }
}

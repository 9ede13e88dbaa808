// Stand-in: HUAWEI ads kit: shows the ad's media as a plain image.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This takes a Drawable, whereas the ads kit's setMediaContent takes a MediaContent.
     */
    public void setMediaContent(Drawable mediaContent) {
        setImageDrawable(mediaContent);
    }
}

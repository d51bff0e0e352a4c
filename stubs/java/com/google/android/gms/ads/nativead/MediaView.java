// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the native ad media view; shows nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the view stays empty.
     */
    public void setMediaContent(b_2.d_2 content) {
    }
}

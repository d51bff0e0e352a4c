// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the ad size, carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class g_2 {
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}

// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the rewarded-ad load callback.
package com.google.android.gms.ads.h0;

import com.google.android.gms.ads.l_2;

public abstract class d_2 {
    public void a(c_2 ad) {
    }

    public void a(l_2 error) {
    }
}

// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the interstitial load callback.
package com.google.android.gms.ads.e0;

import com.google.android.gms.ads.l_2;

public abstract class b_2 {
    public void a(a_2 ad) {
    }

    public void a(l_2 error) {
    }
}

// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the user-earned-reward listener.
package com.google.android.gms.ads;

import com.google.android.gms.ads.h0.b_2;

public interface p {
    void a(b_2 rewardItem);
}

// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the reward item (never handed out).
package com.google.android.gms.ads.h0;

public interface b_2 {
}

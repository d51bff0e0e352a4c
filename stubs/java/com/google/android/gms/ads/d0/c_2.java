// Stand-in (stubs/): Google Mobile Ads is not rebuilt; the initialisation-complete listener.
package com.google.android.gms.ads.d0;

public interface c_2 {
    void a(b_2 status);
}
